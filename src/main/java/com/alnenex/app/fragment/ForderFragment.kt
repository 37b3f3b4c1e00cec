/*
 * File-management screen with entries that open device screens for video, G-sensor, event and
 * photo files, or local photo and video screens. getContentView creates the binding, and initData
 * and initListener use it through !!, so they must run after it. Lazy loading is off. Device
 * entries first call NetHelper.check_WiFi_sw_en and open the file screen only when its callback
 * reports true, otherwise AppUtils.startWiFiActivity. initData can hide the device section.
 */
package com.alnenex.app.fragment

import android.content.Intent
import android.view.View
import com.alnenex.app.R
import com.alnenex.app.activity.DeviceVideoFileActivity
import com.alnenex.app.activity.EventFileActivity
import com.alnenex.app.activity.GSensorFileActivity
import com.alnenex.app.activity.LocalPhotoActivity
import com.alnenex.app.activity.LocalVideoActivity
import com.alnenex.app.activity.PhotoFileActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.base.BaseFragment
import com.alnenex.app.databinding.FragmentForderBinding
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.net.NetHelper
import com.alnenex.app.utils.AppUtils
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.utils.NetUtil
import com.alnenex.app.view.TitleView

class ForderFragment : BaseFragment(), View.OnClickListener {
    /**
     * This is null until getContentView runs, and every later !! on it throws before then.
     */
    var binding: FragmentForderBinding? = null
    override fun isNeedLazyLoad(): Boolean {
        return false
    }

    override fun getContentView(): View {
        binding = initView(R.layout.fragment_forder)
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(R.mipmap.nav_icon_back, null, getString(R.string.file_management), null, null, object : OnTitleClickListener {
            override fun onLeftClick() {
                // The back icon finishes the host activity, and !! throws if the fragment is
                // detached.
                activity!!.finish()
            }

            override fun onRightClick() {}
        }, true)
    }

    override fun initData() {

        // nodv 品牌或 192.72.2 网段时隐藏记录仪文件入口
        val brand = CacheUtils.getString("brand")
        val localIp = NetUtil.getLocalIpAddress(BaseApplication.instance) // 当前 IP 地址
        // && binds tighter than ||, so this reads (brand contains nodv) or (IP contains 192.72.2).
        // For example, brand "x-nodv" with a null IP hides the section without reaching !!. A null
        // brand falls to the IP test, where a null IP throws.
        if (brand != null && brand.contains("nodv") || localIp!!.contains("192.72.2")) {
            // The section title and the dvr row are hidden together.
            binding!!.tvTitle.visibility = View.GONE
            binding!!.llDvr.visibility = View.GONE
        }
    }

    override fun initListener() {
        // Only these six rows reach onClick, and llDvr gets no listener of its own.
        binding!!.llVideoFile.setOnClickListener(this)
        binding!!.llGSensor.setOnClickListener(this)
        binding!!.llEventFile.setOnClickListener(this)
        binding!!.llPhotoFile.setOnClickListener(this)
        binding!!.llLocalPhoto.setOnClickListener(this)
        binding!!.llLocalVideo.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view throws at !!, and unlisted ids do nothing.
        when (v!!.id) {
            // The four device entries share this pattern, and the callback's enable value chooses
            // between the file screen and the Wi-Fi screen.
            R.id.ll_video_file -> NetHelper.check_WiFi_sw_en { enable ->
                if (enable) {
                    startActivity(Intent(activity, DeviceVideoFileActivity::class.java))
                } else {
                    AppUtils.startWiFiActivity(activity)
                }
            }
            R.id.ll_g_sensor -> NetHelper.check_WiFi_sw_en { enable ->
                if (enable) {
                    startActivity(Intent(activity, GSensorFileActivity::class.java))
                } else {
                    AppUtils.startWiFiActivity(activity)
                }
            }
            R.id.ll_event_file -> NetHelper.check_WiFi_sw_en { enable ->
                if (enable) {
                    startActivity(Intent(activity, EventFileActivity::class.java))
                } else {
                    AppUtils.startWiFiActivity(activity)
                }
            }
            R.id.ll_photo_file -> NetHelper.check_WiFi_sw_en { enable ->
                if (enable) {
                    startActivity(Intent(activity, PhotoFileActivity::class.java))
                } else {
                    AppUtils.startWiFiActivity(activity)
                }
            }
            // Local entries skip the Wi-Fi check and open at once.
            R.id.ll_local_photo -> startActivity(Intent(activity, LocalPhotoActivity::class.java))
            R.id.ll_local_video -> startActivity(Intent(activity, LocalVideoActivity::class.java))
        }
    }
}
