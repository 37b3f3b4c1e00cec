/*
 * Two pages built by FragmentFactory are cached by position in MyPageAdapter, and currentFragment
 * reads that cache at the pager's current item. The mode lives in isSelect (true while browsing,
 * false while selecting) and isSelectAll. The title callbacks change it and push it to the page,
 * and the page calls selectAll and switchChecked to bring the header back in line. isF marks the
 * active tab and feeds tabColors; only switchFL sets it. onResume and onPause bracket the screen
 * with playback enter and exit commands sent on a pool thread.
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
import com.alnenex.app.databinding.ActivityPhotoFileBinding
import com.alnenex.app.dv.CameraCommand
import com.alnenex.app.factory.FragmentFactory
import com.alnenex.app.fragment.PhotoFileFragment
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.view.TitleView
import com.twy.mylibrary.main.ThreadPoolManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The recorder's photos, page 0 front and page 1 rear, like EventFileActivity: the title's right
 * text switches between browsing and selecting; while selecting the left icon is select-all and
 * the tabs and paging are locked.
 */
class PhotoFileActivity : BaseActivity(), View.OnClickListener {
    var binding: ActivityPhotoFileBinding? = null
    /**
     * True while page 0 is current.
     */
    var isF = true
    var adapter: MyPageAdapter? = null
    /**
     * Drives the left icon while selecting: icon_check when true, icon_checkd when false.
     */
    var isSelectAll = false
    /**
     * True means browsing (left icon goes back, right text offers selecting); false means
     * selecting.
     */
    var isSelect = true

    override fun getContentView(): View {
        binding = initView(R.layout.activity_photo_file)
        return binding!!.root
    }

    /**
     * Throws if the current page has not been cached yet; switchChecked checks the cache before
     * calling it.
     */
    private fun currentFragment() = adapter!!.photoFileFragmentCaches.get(binding!!.vp.currentItem) as PhotoFileFragment

    override fun initHeader(title: TitleView) {
        title.showTitleView(R.mipmap.nav_icon_back, null, getString(R.string.photo), null, getString(R.string.selector), object : OnTitleClickListener {
            override fun onLeftClick() {
                // While browsing the left icon closes the screen; while selecting it toggles
                // select-all and passes the choice to the page.
                if (isSelect) {
                    finish()
                } else {
                    isSelectAll = !isSelectAll
                    rtBinding!!.title.ivLeft!!.setImageResource(if (isSelectAll) R.mipmap.icon_check else R.mipmap.icon_checkd)
                    currentFragment().selectAll(isSelectAll)
                }
            }

            override fun onRightClick() {
                // An empty page cannot enter selection mode.
                if (currentFragment().list.size > 0) {
                    // Entering selection shows the unticked icon_checkd; leaving it restores the
                    // back icon and clears isSelectAll.
                    isSelect = !isSelect
                    title.tvRight!!.text = if (isSelect) getString(R.string.selector) else getString(R.string.label_cancel)
                    if (isSelect) {
                        rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.nav_icon_back)
                        isSelectAll = false
                    } else {
                        rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.icon_checkd)
                    }
                    // Tabs and paging stay locked while selecting, so the page being selected
                    // remains the current one.
                    lockTabs(!isSelect)
                    currentFragment().switchChecked(isSelect)
                }
            }
        }, true)
    }

    /**
     * Called back by the page; an empty page forces browsing mode.
     */
    fun selectAll(selAll: Boolean) {
        // With items present, only the icon is synced to the page's state, and only while
        // selecting.
        if (currentFragment().list.size > 0) {
            rtBinding!!.title.tvRight!!.isEnabled = true
            if (!isSelect) {
                isSelectAll = selAll
                rtBinding!!.title.ivLeft!!.setImageResource(if (selAll) R.mipmap.icon_check else R.mipmap.icon_checkd)
            }
        } else {
            // An empty page undoes selection entirely: browsing mode, back icon, tabs unlocked,
            // and the page told to leave selecting.
            rtBinding!!.title.tvRight!!.isEnabled = false
            isSelectAll = false
            isSelect = true
            rtBinding!!.title.tvRight!!.text = getString(R.string.selector)
            rtBinding!!.title.ivLeft!!.setImageResource(R.mipmap.nav_icon_back)
            lockTabs(false)
            currentFragment().switchChecked(isSelect)
        }
    }

    /**
     * Called back by the page when it becomes visible.
     */
    fun switchChecked(isSelect: Boolean) {
        // Takes over the page's mode when the page becomes visible.
        this.isSelect = isSelect
        rtBinding!!.title.tvRight!!.text = if (isSelect) getString(R.string.selector) else getString(R.string.label_cancel)
        // Guards currentFragment, which would throw while the current page is not cached yet.
        if (adapter!!.photoFileFragmentCaches.get(binding!!.vp.currentItem) != null) {
            rtBinding!!.title.tvRight!!.isEnabled = currentFragment().list.size > 0
        }
        // The inactive tab is greyed while selecting and dark while browsing.
        tabColors(if (isSelect) "#333333" else "#b9b9b9")
    }

    /**
     * While selecting, the tabs and paging are locked and the inactive tab is greyed.
     */
    private fun lockTabs(lock: Boolean) {
        binding!!.tvFrontRecord.isEnabled = !lock
        binding!!.tvLaterRecord.isEnabled = !lock
        binding!!.vp.isCanScroll = !lock
        tabColors(if (lock) "#b9b9b9" else "#333333")
    }

    /**
     * The active tab is always white text on blue; the inactive one gets a white background and
     * the given text colour.
     */
    private fun tabColors(inactiveColor: String) {
        val active = if (isF) binding!!.tvFrontRecord else binding!!.tvLaterRecord
        val inactive = if (isF) binding!!.tvLaterRecord else binding!!.tvFrontRecord
        active.setTextColor(Color.parseColor("#ffffff"))
        active.setBackgroundColor(Color.parseColor("#FF2467B4"))
        inactive.setTextColor(Color.parseColor(inactiveColor))
        inactive.setBackgroundColor(Color.parseColor("#ffffff"))
    }

    override fun initListener() {
        // Runs before the adapter is attached, so the pager ignores the page change and this only
        // sets isF and the tab colours; the pager starts on page 0 anyway.
        switchFL(true)
        binding!!.tvFrontRecord.setOnClickListener(this)
        binding!!.tvLaterRecord.setOnClickListener(this)
        adapter = MyPageAdapter(supportFragmentManager)
        binding!!.vp.adapter = adapter
        binding!!.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // A swipe goes through switchFL too, so isF and the colours follow the page; its
            // setCurrentItem asks for the page that is already current.
            override fun onPageSelected(position: Int) {
                switchFL(position == 0)
            }
        })
    }

    override fun initData() {}

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Tapping the tab that is already active does nothing.
            R.id.tv_front_record -> if (!isF) switchFL(true)
            R.id.tv_later_record -> if (isF) switchFL(false)
        }
    }

    /**
     * @param isF true 前录  反之后录
     */
    private fun switchFL(isF: Boolean) {
        // isF must be set before tabColors, which reads it to tell the active tab from the
        // inactive one.
        this.isF = isF
        tabColors("#333333")
        binding!!.vp.setCurrentItem(if (isF) 0 else 1, true)
    }

    private fun setPlayback(isEnter: Boolean) {
        // The blocking OkHttp call runs on a pool thread, off the main thread. The response is
        // closed unread, and a network failure is only printed.
        ThreadPoolManager.getInstance().threadPoolExecutor.execute {
            val request = Request.Builder().url("http://" + CameraCommand.getCameraIp() + "/cgi-bin/Config.cgi?action=set&property=Playback&value=" + if (isEnter) "enter" else "exit").build()
            try {
                OkHttpClient().newCall(request).execute().close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    class MyPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Filled by both getItem and instantiateItem, so restored pages are found as well.
         */
        val photoFileFragmentCaches = SparseArrayCompat<BaseFragment>()

        override fun getItem(position: Int): Fragment {
            val photoFileFragment = FragmentFactory.getPhotoFileFragment(position)
            photoFileFragmentCaches.put(position, photoFileFragment)
            return photoFileFragment
        }

        // A page that the fragment manager restored is not built by getItem, so it is cached here.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            photoFileFragmentCaches.put(position, fragment as BaseFragment)
            return fragment
        }

        // Pages are never destroyed, so the cached fragments stay valid.
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {}

        override fun getCount(): Int = 2
    }

    /**
     * Runs on the main looper; message 1 sends the playback enter command.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) setPlayback(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, so the next pause sends the exit command unless the flag is set
        // again first.
        BaseApplication.isClickPlayer = false
        // The camera enters playback 1000 ms after resume and leaves it on pause, unless a photo
        // was opened from the list.
        handler.removeMessages(1)
        // Removing first means repeated resumes leave only one pending enter command.
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling the pending message means a pause within 1000 ms of resume never sends the
        // enter command.
        handler.removeMessages(1)
        if (!BaseApplication.isClickPlayer) {
            setPlayback(false)
        }
    }
}
