/*
 * Shows a two-page pager of file-list fragments with two tab buttons, and a title bar that
 * switches between browse mode and a selection mode. The flags isF (which page is shown), isSelect
 * (browse versus selection) and isSelectAll are shared by the title callbacks, the tab clicks and
 * the methods selectAll and switchChecked, which each restyle the tabs from them. Every page
 * lookup goes through the adapter's fragment cache at the pager's current index, so the adapter
 * from initListener and the page's fragment must exist before any title tap. Separately, a GET
 * request tells the camera to enter playback one second after each resume and to exit it on pause.
 */
package com.alnenex.app.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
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
import com.alnenex.app.databinding.ActivityGSensorFileBinding
import com.alnenex.app.dv.CameraCommand
import com.alnenex.app.factory.FragmentFactory
import com.alnenex.app.fragment.GSensorFileFragment
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.view.TitleView
import com.twy.mylibrary.main.ThreadPoolManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Tab styling follows one scheme: the active tab gets white text on #FF2467B4, the other tab gets
 * #333333 text in browse mode or grey #b9b9b9 text in selection mode.
 */
class GSensorFileActivity : BaseActivity(), View.OnClickListener {
    var adapter: MyPageAdapter? = null
    var isSelectAll = false
    /**
     * True while page 0 is the active page; only switchFL writes it.
     */
    var isF = true
    /**
     * True means browse mode: back icon on the left and the selector label on the right. False
     * means selection mode: the left icon becomes a check box and the right label becomes cancel.
     */
    var isSelect = true

    @SuppressLint("HandlerLeak")
    var handler: Handler

    /**
     * Message 1 on the main looper triggers setPlayback(true); onResume and onPause add and remove
     * it.
     */
    init {
        handler = @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1) {
                    setPlayback(true)
                }
            }
        }
    }

    var binding: ActivityGSensorFileBinding? = null
    override fun getContentView(): View {
        // Every other method dereferences binding with !!, so each one relies on this having run
        // first.
        binding = initView(R.layout.activity_g_sensor_file)
        return binding!!.root
    }

    override fun initData() {

    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(R.mipmap.nav_icon_back, null, getString(R.string.moblile_detection), null
        , getString(R.string.selector), object : OnTitleClickListener  {
            // In browse mode the left button closes the screen. In selection mode it toggles
            // select-all on the current page, e.g. false becomes true, the icon turns to
            // icon_check and the fragment gets selectAll(true).
            override fun onLeftClick() {
                if (isSelect) {
                    finish()
                } else {
                    isSelectAll = !isSelectAll
                    if (isSelectAll) {
                        rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_check)
                    } else {
                        rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_checkd)
                    }
                    (adapter!!.gSensorFileFragmentCaches[binding!!.vp.currentItem] as GSensorFileFragment).selectAll(
                        isSelectAll
                    )
                }
            }

            override fun onRightClick() {
                // Mode changes only when the current page holds at least one item; on an empty
                // page the tap does nothing.
                if ((adapter!!.gSensorFileFragmentCaches[binding!!.vp.currentItem] as GSensorFileFragment).list.size > 0) {
                    isSelect = !isSelect
                    title.tvRight!!.text =
                        if (isSelect) getString(R.string.selector) else getString(R.string.label_cancel)
                    if (isSelect) {
                        rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.nav_icon_back)
                        binding!!.tvFrontRecord.isEnabled = true
                        binding!!.tvLaterRecord.isEnabled = true
                        // Swiping stays enabled in browse mode; the selection branch below
                        // disables both tabs and swiping so the page cannot change while items are
                        // being picked.
                        binding!!.vp.isCanScroll = true
                        // Leaving selection mode clears select-all, so the next entry starts
                        // unchecked.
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
                    (adapter!!.gSensorFileFragmentCaches[binding!!.vp.currentItem] as GSensorFileFragment).switchChecked(
                        isSelect
                    )
                }
            }
        }, true)


    }


    /**
     * Brings the title in line with the current page. When the page has items, the right button is
     * enabled and, only in selection mode, the flag and icon follow selAll. When the page is
     * empty, the screen is forced back to browse mode.
     */
    fun selectAll(selAll: Boolean) {
        if ((adapter!!.gSensorFileFragmentCaches[binding!!.vp.currentItem] as GSensorFileFragment).list.size > 0) {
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
            // With an empty list there is nothing to select, so the right button is disabled and
            // the state is reset to browse mode.
            rtBinding!!.title!!.tvRight!!.isEnabled = false
            rtBinding!!.title!!.tvRight!!.isEnabled = false
            isSelectAll = false
            rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_checkd)
            isSelect = true
            // isSelect was set to true just above, so this always picks the selector label and the
            // block below always runs.
            rtBinding!!.title.tvRight!!.text =
                if (isSelect) getString(R.string.selector) else getString(R.string.label_cancel)
            if (isSelect) {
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
            }
            (adapter!!.gSensorFileFragmentCaches[binding!!.vp.currentItem] as GSensorFileFragment).switchChecked(
                isSelect
            )
        }
    }

    /**
     * switchFL(true) runs before the adapter is attached, so page 0 and its tab style are the
     * starting state.
     */
    override fun initListener() {
        switchFL(true)
        binding!!.tvFrontRecord.setOnClickListener(this)
        binding!!.tvLaterRecord.setOnClickListener(this)
        adapter = MyPageAdapter(supportFragmentManager)
        binding!!.vp.adapter = adapter
        binding!!.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the tabs in step with swipes; getCount is 2, so only positions 0 and 1 arrive
            // here.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> switchFL(true)
                    1 -> switchFL(false)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Builds each page with FragmentFactory and keeps a position-to-fragment cache that the
     * activity reads to reach the current page.
     */
    class MyPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(
        fm
    ) {
        /**
         * The cache is filled by getItem and instantiateItem, keyed by page position. Lookups by
         * currentItem cast to GSensorFileFragment and assume that page has already been created.
         */
        val gSensorFileFragmentCaches = SparseArrayCompat<BaseFragment>()
        override fun getItem(position: Int): Fragment {
            val fragment = FragmentFactory.getGSensorFileFragment(position)
            gSensorFileFragmentCaches.put(position, fragment)
            return fragment
        }

        // A page that the fragment manager restored is not built by getItem, so it is cached here.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            gSensorFileFragmentCaches.put(position, fragment as BaseFragment)
            return fragment
        }

        /**
         * This does not call super, so pages are never detached or removed and cached fragments
         * stay in use for the whole life of the adapter.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}
        override fun getCount(): Int {
            return 2
        }
    }

    /**
     * Tapping the tab that is already active is ignored. Each tab only calls switchFL when it
     * would change the page.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_front_record ->
                if (!isF) {
                    switchFL(true)
                }
            R.id.tv_later_record -> if (isF) {
                switchFL(false)
            }
        }
    }

    /**
     * Lets callers set the mode directly. It updates the right label and enables that button only
     * when the current page has items, then restyles the tabs for the mode. It does not touch the
     * left icon, swiping or the tabs' enabled state.
     */
    fun switchChecked(isSelect: Boolean) {
        this.isSelect = isSelect
        rtBinding!!.title!!.tvRight!!.text =
            if (this.isSelect) getString(R.string.selector) else getString(R.string.label_cancel)
        rtBinding!!.title!!.tvRight!!.isEnabled =
            (adapter!!.gSensorFileFragmentCaches[binding!!.vp.currentItem] as GSensorFileFragment).list.size > 0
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
     * Styles the tabs, stores the flag, then moves the pager with smooth scrolling. When the move
     * comes from onPageSelected, the pager is already on that page.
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
        // The flag is stored before setCurrentItem, so any page-change callback that follows reads
        // the new value.
        this.isF = isF
        if (isF) {
            binding!!.vp.setCurrentItem(0, true)
        } else {
            binding!!.vp.setCurrentItem(1, true)
        }
    }

    /**
     * Sends a GET request to the camera IP with value enter or exit. It runs on the shared thread
     * pool because OkHttp's execute blocks. The response body is closed unread, and an IOException
     * is only printed, so a failed request leaves no trace in the UI.
     */
    private fun setPlayback(isEnter: Boolean) {
        ThreadPoolManager.getInstance().threadPoolExecutor.execute {
            //创建OkHttpClient
            val okHttpClient = OkHttpClient()
            // A new OkHttpClient is built for every call. The only changing part of the URL is the
            // final enter or exit.
            val request: Request = Request.Builder()
                .url("http://" + CameraCommand.getCameraIp() + "/cgi-bin/Config.cgi?action=set&property=Playback&value=" + if (isEnter) "enter" else "exit")
                .build()
            //创建一个Call
            val call = okHttpClient.newCall(request)
            //执行请求
            try {
                call.execute().close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag that onPause checks, so a later pause sends exit unless something sets
        // it again first.
        BaseApplication.isClickPlayer = false
        Log.i("ttt", "DeviceVideoFileActivity onResume")
        // Removing the pending message before posting means rapid resumes lead to one enter
        // request, one second after the last resume.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    override fun onPause() {
        super.onPause()
        Log.i("ttt", "DeviceVideoFileActivity onPause")
        // Cancels an enter request that has not yet fired. The exit request is skipped while
        // BaseApplication.isClickPlayer is true.
        handler.removeMessages(1)
        if (!BaseApplication.isClickPlayer) {
            setPlayback(false)
        }
    }
}
