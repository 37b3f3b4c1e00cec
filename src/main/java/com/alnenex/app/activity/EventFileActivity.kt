/*
 * Shows a two-page pager of event file lists, page 0 for the front recording and page 1 for the
 * later recording, under a title bar that switches between normal browsing and a selection mode.
 * MyPageAdapter caches each page's fragment by position, and the title buttons, selectAll and
 * switchChecked all fetch the fragment for the current page from that cache to read its list or
 * pass on the mode. Tab colours, isF and the pager position are kept in step by switchFL, whether
 * the user taps a tab or swipes. On resume a main-thread message sends the camera a playback
 * "enter" request after one second, and on pause an "exit" request is sent unless
 * BaseApplication.isClickPlayer is set.
 */
package com.alnenex.app.activity

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.base.BaseFragment
import com.alnenex.app.databinding.ActivityEventFileBinding
import com.alnenex.app.dv.CameraCommand
import com.alnenex.app.factory.FragmentFactory
import com.alnenex.app.fragment.EventFileFragment
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.view.TitleView
import com.twy.mylibrary.main.ThreadPoolManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class EventFileActivity : BaseActivity(), View.OnClickListener {
    /**
     * Filled by getContentView; every binding!! below relies on that having run first.
     */
    var binding: ActivityEventFileBinding? = null
    /**
     * True while page 0 (front recording) is the active tab; only switchFL writes it.
     */
    var isF = true
    /**
     * Created in initListener, so every cache lookup through it needs initListener to have run.
     */
    var adapter: MyPageAdapter? = null

    /**
     * 是否为全选
     */
    var isSelectAll = false

    /**
     * 是否为选择
     */
    var isSelect = true


    override fun getContentView(): View {
        binding = initView(R.layout.activity_event_file)
        return binding!!.root
    }


    /**
     * The left button closes the screen in normal mode and toggles select-all in selection mode;
     * the right button toggles the mode itself.
     */
    override fun initHeader(title: TitleView) {
        title.showTitleView(
                R.mipmap.nav_icon_back, null, getString(R.string.urgent_document), null, getString(R.string.selector), object : OnTitleClickListener {
            override fun onLeftClick() {
                if (isSelect) {
                    finish()
                } else {
                    // Example: in selection mode with isSelectAll false, a tap makes it true,
                    // shows icon_check and calls selectAll(true) on the current page's fragment.
                    isSelectAll = !isSelectAll
                    if (isSelectAll) {
                        rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_check)
                    } else {
                        rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_checkd)
                    }

                    // The cast assumes the pager has already cached an EventFileFragment for the
                    // page on screen.
                    val fragment = adapter!!.eventFileFragmentCaches.get(binding!!.vp.currentItem) as EventFileFragment
                    fragment.selectAll(isSelectAll)
                }
            }

            // A page whose list is empty ignores this tap, so selection mode can never start on an
            // empty page.
            override fun onRightClick() {
                val fragment = adapter!!.eventFileFragmentCaches.get(binding!!.vp.currentItem) as EventFileFragment
                if (fragment.list.size > 0) {
                    isSelect = !isSelect
                    // While selecting, the right button reads as the cancel label.
                    title.tvRight!!.text = if (isSelect) getString(R.string.selector) else getString(R.string.label_cancel)
                    if (isSelect) {
                        rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.nav_icon_back)
                        binding!!.tvFrontRecord.isEnabled = true
                        binding!!.tvLaterRecord.isEnabled = true
                        binding!!.vp.isCanScroll = true
                        // Select-all state is dropped on leaving selection mode, and the left icon
                        // goes back to the arrow.
                        isSelectAll = false
                        //设置前后录切换状态
                        if (isF) {
                            binding!!.tvFrontRecord.setTextColor(Color.parseColor("#ffffff"))
                            binding!!.tvFrontRecord.setBackgroundColor(Color.parseColor("#FF2467B4"))
                            binding!!.tvLaterRecord.setTextColor(Color.parseColor("#333333"))
                            binding!!.tvLaterRecord.setBackgroundColor(Color.parseColor("#ffffff"))
                        } else {
                            binding!!.tvLaterRecord.setTextColor(Color.parseColor("#ffffff"))
                            binding!!.tvLaterRecord.setBackgroundColor(Color.parseColor("#FF2467B4"))
                            binding!!.tvFrontRecord.setTextColor(Color.parseColor("#333333"))
                            binding!!.tvFrontRecord.setBackgroundColor(Color.parseColor("#ffffff"))
                        }
                    } else {
                        // Entering selection mode disables both tabs and pager swiping, which
                        // keeps currentItem, and so the fragment looked up here, fixed while
                        // selecting; the inactive tab's text turns grey (#b9b9b9) instead of
                        // #333333.
                        rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_checkd)
                        binding!!.tvFrontRecord.isEnabled = false
                        binding!!.tvLaterRecord.isEnabled = false
                        binding!!.vp.isCanScroll = false
                        //设置前后录切换状态
                        if (isF) {
                            binding!!.tvFrontRecord.setTextColor(Color.parseColor("#ffffff"))
                            binding!!.tvFrontRecord.setBackgroundColor(Color.parseColor("#FF2467B4"))
                            binding!!.tvLaterRecord.setTextColor(Color.parseColor("#b9b9b9"))
                            binding!!.tvLaterRecord.setBackgroundColor(Color.parseColor("#ffffff"))
                        } else {
                            binding!!.tvLaterRecord.setTextColor(Color.parseColor("#ffffff"))
                            binding!!.tvLaterRecord.setBackgroundColor(Color.parseColor("#FF2467B4"))
                            binding!!.tvFrontRecord.setTextColor(Color.parseColor("#b9b9b9"))
                            binding!!.tvFrontRecord.setBackgroundColor(Color.parseColor("#ffffff"))
                        }
                    }
                    // Called only after the activity's own flags and views are updated.
                    val fragment = adapter!!.eventFileFragmentCaches.get(binding!!.vp.currentItem) as EventFileFragment
                    fragment.switchChecked(isSelect)
                }
            }

        }, true)
    }

    /**
     * 选择全部
     */
    fun selectAll(selAll: Boolean) {
        // If the current page has items, the right button is enabled and, only in selection mode,
        // isSelectAll takes selAll with a matching left icon; in normal mode selAll is ignored.
        val fragment = adapter!!.eventFileFragmentCaches.get(binding!!.vp.currentItem) as EventFileFragment
        if (fragment.list.size > 0) {
            rtBinding!!.title.tvRight!!.isEnabled = true
            if (!isSelect) {
                isSelectAll = selAll
                if (selAll) {
                    rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_check)
                } else {
                    rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_checkd)
                }
            }
        } else {
            // With an empty list the screen is forced back to normal mode: right button disabled,
            // label and back arrow restored, tabs and swiping re-enabled.
            rtBinding!!.title.tvRight!!.isEnabled = false
            isSelectAll = false
            rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_checkd)
            isSelect = true
            rtBinding!!.title.tvRight!!.text = getString(R.string.selector)
            rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.nav_icon_back)
            binding!!.tvFrontRecord.isEnabled = true
            binding!!.tvLaterRecord.isEnabled = true
            binding!!.vp.isCanScroll = true
            //设置前后录切换状态
            if (isF) {
                binding!!.tvFrontRecord.setTextColor(Color.parseColor("#ffffff"))
                binding!!.tvFrontRecord.setBackgroundColor(Color.parseColor("#FF2467B4"))
                binding!!.tvLaterRecord.setTextColor(Color.parseColor("#333333"))
                binding!!.tvLaterRecord.setBackgroundColor(Color.parseColor("#ffffff"))
            } else {
                binding!!.tvLaterRecord.setTextColor(Color.parseColor("#ffffff"))
                binding!!.tvLaterRecord.setBackgroundColor(Color.parseColor("#FF2467B4"))
                binding!!.tvFrontRecord.setTextColor(Color.parseColor("#333333"))
                binding!!.tvFrontRecord.setBackgroundColor(Color.parseColor("#ffffff"))
            }
            val fragment = adapter!!.eventFileFragmentCaches.get(binding!!.vp.currentItem) as EventFileFragment
            // Tells the fragment the mode is now normal, since isSelect was set to true above.
            fragment.switchChecked(isSelect)
        }
    }

    /**
     * switchFL(true) runs before the adapter is attached, so isF and the tab colours are set for
     * page 0, the page a new pager starts on.
     */
    override fun initListener() {
        //初始化默认状态为前录
        switchFL(true)

        binding!!.tvFrontRecord.setOnClickListener(this)
        binding!!.tvLaterRecord.setOnClickListener(this)
        adapter = MyPageAdapter(supportFragmentManager)
        binding!!.vp.adapter = adapter
        binding!!.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


            }

            // Swiping calls switchFL too, so tab colours and isF follow the page; its
            // setCurrentItem then targets the page already shown.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        //前录
                        switchFL(true)
                    }
                    1 -> {
                        //后录
                        switchFL(false)
                    }
                }
            }

        })
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        // The null assertion relies on the click framework always passing the clicked view.
        when (v!!.id) {
            R.id.tv_front_record -> {
                // Tapping the tab that is already active does nothing.
                if (!isF) {
                    //前录
                    switchFL(true)
                }
            }
            R.id.tv_later_record -> {
                if (isF) {
                    //后录
                    switchFL(false)
                }
            }
        }
    }


    /**
     * 全部 取消
     */
    fun switchChecked(isSelect: Boolean) {
        // Sets the mode from outside and updates only the right label and colours; unlike
        // onRightClick it leaves tab enabling, pager swiping, the left icon and isSelectAll
        // unchanged and does not call the fragment.
        this.isSelect = isSelect
        rtBinding!!.title.tvRight!!.text = if (this.isSelect) getString(R.string.selector) else getString(R.string.label_cancel)
        val fragment = adapter!!.eventFileFragmentCaches.get(binding!!.vp.currentItem) as EventFileFragment
        // The right button stays usable only while the current page has items.
        rtBinding!!.title.tvRight!!.isEnabled = fragment.list.size > 0

        // In selection mode the inactive tab text is grey (#b9b9b9); otherwise it is #333333.
        if (!isSelect) {
            //设置前后录切换状态
            if (isF) {
                binding!!.tvFrontRecord.setTextColor(Color.parseColor("#ffffff"))
                binding!!.tvFrontRecord.setBackgroundColor(Color.parseColor("#FF2467B4"))
                binding!!.tvLaterRecord.setTextColor(Color.parseColor("#b9b9b9"))
                binding!!.tvLaterRecord.setBackgroundColor(Color.parseColor("#ffffff"))
            } else {
                binding!!.tvLaterRecord.setTextColor(Color.parseColor("#ffffff"))
                binding!!.tvLaterRecord.setBackgroundColor(Color.parseColor("#FF2467B4"))
                binding!!.tvFrontRecord.setTextColor(Color.parseColor("#b9b9b9"))
                binding!!.tvFrontRecord.setBackgroundColor(Color.parseColor("#ffffff"))
            }
        } else {
            //设置前后录切换状态
            if (isF) {
                binding!!.tvFrontRecord.setTextColor(Color.parseColor("#ffffff"))
                binding!!.tvFrontRecord.setBackgroundColor(Color.parseColor("#FF2467B4"))
                binding!!.tvLaterRecord.setTextColor(Color.parseColor("#333333"))
                binding!!.tvLaterRecord.setBackgroundColor(Color.parseColor("#ffffff"))
            } else {
                binding!!.tvLaterRecord.setTextColor(Color.parseColor("#ffffff"))
                binding!!.tvLaterRecord.setBackgroundColor(Color.parseColor("#FF2467B4"))
                binding!!.tvFrontRecord.setTextColor(Color.parseColor("#333333"))
                binding!!.tvFrontRecord.setBackgroundColor(Color.parseColor("#ffffff"))
            }
        }
    }

    /**
     * @param isF true 前录  反之后录
     */
    private fun switchFL(isF: Boolean) {
        //重新设置默认状态
        if (isF) {
            // The active tab gets white text on blue; the other gets the normal #333333, so this
            // resets any greyed selection-mode colour.
            binding!!.tvFrontRecord.setTextColor(Color.parseColor("#ffffff"))
            binding!!.tvFrontRecord.setBackgroundColor(Color.parseColor("#FF2467B4"))
            binding!!.tvLaterRecord.setTextColor(Color.parseColor("#333333"))
            binding!!.tvLaterRecord.setBackgroundColor(Color.parseColor("#ffffff"))
        } else {
            binding!!.tvLaterRecord.setTextColor(Color.parseColor("#ffffff"))
            binding!!.tvLaterRecord.setBackgroundColor(Color.parseColor("#FF2467B4"))
            binding!!.tvFrontRecord.setTextColor(Color.parseColor("#333333"))
            binding!!.tvFrontRecord.setBackgroundColor(Color.parseColor("#ffffff"))
        }
        this.isF = isF
        // true selects page 0 and false page 1, with a smooth scroll.
        when (isF) {
            true -> binding!!.vp.setCurrentItem(0, true)
            false -> binding!!.vp.setCurrentItem(1, true)
        }
    }


    /**
     * 当为true 为进入
     */
    private fun setPlayback(isEnter: Boolean) {
        // Runs the request on the shared thread pool, off the main thread, so the blocking execute
        // call does not stall the UI.
        ThreadPoolManager.getInstance().threadPoolExecutor.execute {
            // Example: isEnter false ends the URL with value=exit.
            val request: Request = Request.Builder()
                    .url(
                            "http://" + CameraCommand.getCameraIp() + "/cgi-bin/Config.cgi?action=set&property=Playback&value=" +
                                    if (isEnter) "enter" else "exit"
                    ).build()
            val call = OkHttpClient().newCall(request)
            try {
                // The response is closed straight away without reading its body; only whether the
                // call completes matters here.
                call.execute().close()
            } catch (e: IOException) {
                // An IOException is only printed, so a failed enter or exit is not reported to the
                // caller or user.
                e.printStackTrace()
            }
        }
    }


    /**
     * Keeps a position-to-fragment map so the activity can reach the fragment on screen.
     */
    class MyPageAdapter constructor(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Keys are pager positions 0 and 1; an entry is overwritten whenever that position is
         * built or restored.
         */
        val eventFileFragmentCaches = SparseArrayCompat<BaseFragment>()
        override fun getItem(position: Int): Fragment {
            val eventFileFragment = FragmentFactory.getEventFileFragment(position)
            // Stored before returning so the cache holds the same instance the pager shows.
            eventFileFragmentCaches.put(position, eventFileFragment)
            return eventFileFragment
        }

        // A page that the fragment manager restored is not built by getItem, so it is cached here.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            eventFileFragmentCaches.put(position, fragment as BaseFragment)
            return fragment
        }

        // Pages are never destroyed so the cached fragments stay valid
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

        }

        override fun getCount(): Int {
            // Fixed at two pages, matching the two tabs and the 0/1 cases in onPageSelected.
            return 2
        }
    }

    /**
     * Bound to the main looper; message 1 triggers the playback "enter" request.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {

                setPlayback(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on each resume; onPause reads it to decide whether to send "exit".
        BaseApplication.isClickPlayer = false
        // Removing first means repeated resumes leave only one pending message, so "enter" goes
        // out 1000 ms after the latest resume.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    override fun onPause() {
        super.onPause()
        // Example: a pause 500 ms after resume cancels the pending "enter", so only "exit" is
        // sent.
        handler.removeMessages(1)
        // If BaseApplication.isClickPlayer is true at pause, the "exit" request is skipped.
        if (!BaseApplication.isClickPlayer) {
            setPlayback(false)
        }
    }
}
