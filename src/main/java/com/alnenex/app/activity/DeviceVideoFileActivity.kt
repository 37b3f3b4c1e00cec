/*
 * Shows a camera's recorded video files on two pager pages, with tabs to switch between them and a
 * selection mode for picking files. Tab clicks and page swipes both go through switchFL, which
 * recolors the two tabs, stores the active page in isF and moves the pager. The title's right
 * button toggles isSelect; while selection is on, the tabs and pager swiping are locked and the
 * left button toggles select-all instead of closing. The adapter caches each page fragment by
 * position, and every title action reads the fragment for the pager's current item from that
 * cache. On resume a delayed message sends a Playback enter command to the camera over HTTP, and
 * on pause an exit command is sent unless BaseApplication.isClickPlayer is set.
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
import com.alnenex.app.databinding.ActivityDeviceVideoFileBinding
import com.alnenex.app.dv.CameraCommand
import com.alnenex.app.factory.FragmentFactory
import com.alnenex.app.fragment.VideoFileFragment
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.view.TitleView
import com.twy.mylibrary.main.ThreadPoolManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class DeviceVideoFileActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set only in switchFL: true while page 0 is active, false for page 1. Every recoloring branch
     * reads it to decide which tab gets the blue highlight.
     */
    var isF: Boolean = true
    /**
     * Only meaningful while isSelect is false; it is reset to false whenever selection mode ends.
     */
    var isSelectAll: Boolean = false
    /**
     * True means browsing, where the left button finishes the activity. False means the current
     * fragment shows checkboxes.
     */
    var isSelect: Boolean = true

    /**
     * Assigned in getContentView; every later !! on it relies on that having run first.
     */
    var binding: ActivityDeviceVideoFileBinding? = null

    /**
     * Created in initListener; the title callbacks and selectAll dereference it with !!.
     */
    var adapter: MyPageAdapter? = null

    override fun getContentView(): View {
        binding = initView(R.layout.activity_device_video_file)
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(R.mipmap.nav_icon_back, null,
                getString(R.string.recorder_recording), null, getString(R.string.selector), object : OnTitleClickListener {
            // In browsing mode this closes the screen. In selection mode it flips isSelectAll,
            // swaps the icon and pushes the new state to the current page.
            override fun onLeftClick() {
                if (isSelect) {
                    finish()
                } else {
                    isSelectAll = !isSelectAll
                    if (isSelectAll) {
                        // icon_check marks "all selected" and icon_checkd marks "not all
                        // selected"; selectAll uses the same pairing.
                        rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_check)
                    } else {
                        rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_checkd)
                    }
                    (adapter!!.videoFileFragmentCaches[binding!!.vp.currentItem] as VideoFileFragment).selectAll(isSelectAll)
                }
            }

            override fun onRightClick() {
                // With an empty list on the current page the click does nothing, so selection mode
                // cannot start on an empty page.
                if ((adapter!!.videoFileFragmentCaches[binding!!.vp.currentItem] as VideoFileFragment).list.size > 0) {
                    isSelect = !isSelect
                    title.tvRight!!.text = if (isSelect) getString(R.string.selector) else getString(R.string.label_cancel)
                    // Leaving selection mode restores the back icon, re-enables the tabs and
                    // swiping, and clears select-all. The inactive tab returns to #333333.
                    if (isSelect) {
                        rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.nav_icon_back)
                        binding!!.tvFrontRecord.isEnabled = true
                        binding!!.tvLaterRecord.isEnabled = true
                        binding!!.vp.isCanScroll = true
                        isSelectAll = false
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
                        // Entering selection mode locks the tabs and pager so the page cannot
                        // change while items are checked. The inactive tab is greyed to #b9b9b9.
                        rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_checkd)
                        binding!!.tvFrontRecord.isEnabled = false
                        binding!!.tvLaterRecord.isEnabled = false
                        binding!!.vp.isCanScroll = false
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
                    (adapter!!.videoFileFragmentCaches[binding!!.vp.currentItem] as VideoFileFragment).switchChecked(isSelect)
                }
            }
        }, true)
    }

    /**
     * Syncs the title with the current page's list. With items present, it enables the right
     * button and, in selection mode only, mirrors selAll in the left icon. With an empty list, it
     * forces browsing mode. Example: if the last file disappears while selecting, size is 0, so
     * isSelect becomes true, the tabs and swiping unlock, and the fragment gets
     * switchChecked(true).
     */
    fun selectAll(selAll: Boolean) {
        if ((adapter!!.videoFileFragmentCaches[binding!!.vp.currentItem] as VideoFileFragment).list.size > 0) {
            rtBinding!!.title!!.tvRight!!.isEnabled = true
            if (!isSelect) {
                isSelectAll = selAll
                if (selAll) {
                    rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_check)
                } else {
                    rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_checkd)
                }
            }
        } else {
            rtBinding!!.title!!.tvRight!!.isEnabled = false
            isSelectAll = false
            // This image is replaced by nav_icon_back three lines later, so only the back icon
            // remains.
            rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_checkd)
            isSelect = true
            // isSelect was just set to true, so this always yields the selector text.
            rtBinding!!.title.tvRight!!.text = if (isSelect) getString(R.string.selector) else getString(R.string.label_cancel)
            rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.nav_icon_back)
            binding!!.tvFrontRecord.isEnabled = true
            binding!!.tvLaterRecord.isEnabled = true
            binding!!.vp.isCanScroll = true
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
            (adapter!!.videoFileFragmentCaches[binding!!.vp.currentItem] as VideoFileFragment).switchChecked(isSelect)
        }
    }

    override fun initData() {}

    /**
     * switchFL(true) runs before the adapter is attached, so the pager has no page to move to yet.
     * The call still sets isF and the tab colors for page 0.
     */
    override fun initListener() {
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

            // Keeps isF and the tab colors in step with swipes. switchFL then asks for the page
            // that is already current, which ViewPager does not report as selected again, so this
            // does not loop.
            override fun onPageSelected(pos: Int) {
                when (pos) {
                    0 -> {
                        switchFL(true)
                    }
                    1 -> {
                        switchFL(false)
                    }
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // A tab acts only when the other page is active. Both tabs are disabled during selection
        // mode.
        when (v!!.id) {
            R.id.tv_front_record -> {
                if (!isF) {
                    switchFL(true)
                }
            }
            R.id.tv_later_record -> {
                if (isF) {
                    switchFL(false)
                }
            }
        }
    }

    /**
     * Sets the mode from outside, updates the right button's text, and enables that button only
     * when the current list is non-empty. It also recolors the tabs, greying the inactive one in
     * selection mode. Unlike onRightClick, it does not change the left icon, the tabs' enabled
     * state or pager scrolling.
     */
    fun switchChecked(isSelect: Boolean) {
        this.isSelect = isSelect
        rtBinding!!.title!!.tvRight!!.text = if (isSelect) getString(R.string.selector) else getString(R.string.label_cancel)
        // The cache entry is checked for null here. Elsewhere the cast requires the pager to have
        // already instantiated the current position.
        if (adapter!!.videoFileFragmentCaches[binding!!.vp.currentItem] != null) {
            rtBinding!!.title!!.tvRight!!.isEnabled = (adapter!!.videoFileFragmentCaches[binding!!.vp.currentItem] as VideoFileFragment).list.size > 0
        }
        if (!isSelect) {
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
     * The parameter shadows the field. The tabs are recolored first, then the field is stored,
     * then the pager scrolls smoothly to page 0 for true or page 1 for false.
     */
    private fun switchFL(isF: Boolean) {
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
        this.isF = isF
        if (isF) {
            binding!!.vp.setCurrentItem(0, true)
        } else {
            binding!!.vp.setCurrentItem(1, true)
        }
    }

    /**
     * Serves the two pages from FragmentFactory and keeps each in videoFileFragmentCaches under
     * its position, which the activity indexes with vp.currentItem.
     */
    class MyPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        val videoFileFragmentCaches = SparseArrayCompat<BaseFragment>()

        /**
         * Fixed at two pages, matching isF's true and false.
         */
        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment {
            val videoFileFragment = FragmentFactory.getVideoFileFragment(position)
            // Covers fragments created fresh; restored ones are cached in instantiateItem below.
            videoFileFragmentCaches.put(position, videoFileFragment)
            return videoFileFragment
        }

        // A page that the fragment manager restored is not built by getItem, so it is cached here.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            videoFileFragmentCaches.put(position, fragment as BaseFragment)
            return fragment
        }

        /**
         * Left empty, so pages are never detached and the cached fragments remain the live ones.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}
    }

    /**
     * Runs on the main looper. Message 1 is posted from onResume and triggers the Playback enter
     * command.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> setPlayback(true)
            }
        }
    }

    /**
     * The request runs on the shared thread pool because OkHttp's execute blocks. The response is
     * closed unread, and an IOException is only printed, with no retry. A new OkHttpClient is
     * built for every call.
     */
    private fun setPlayback(isEnter: Boolean) {
        ThreadPoolManager.getInstance().threadPoolExecutor.execute {
            // For isEnter true the query ends in value=enter; otherwise it ends in value=exit.
            val request = Request.Builder().url("http://" + CameraCommand.getCameraIp() + "/cgi-bin/Config.cgi?action=set&property=Playback&value=" + if (isEnter) "enter" else "exit").build()
            try {
                OkHttpClient().newCall(request).execute().close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removing pending messages first leaves at most one enter command scheduled, sent 1000 ms
     * after each resume.
     */
    override fun onResume() {
        super.onResume()
        BaseApplication.isClickPlayer = false
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    /**
     * Cancelling message 1 means a pause within a second of resuming sends no enter command. Exit
     * is sent only when isClickPlayer is still false, the value onResume reset it to.
     */
    override fun onPause() {
        super.onPause()
        handler.removeMessages(1)
        if (!BaseApplication.isClickPlayer) {
            setPlayback(false)
        }
    }
}
