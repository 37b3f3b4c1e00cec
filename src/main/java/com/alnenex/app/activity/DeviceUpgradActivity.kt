/*
 * Lists the device update entries and sends each tap to an update screen after checking the cached
 * device brand. initData keeps the screen on and shows the audio and resource rows only when
 * NetHelper.isDianzigou() is true; the radar row shows either way. All five rows share onClick. It
 * reads the brand from CacheUtils under the key brand, defaulting to
 * StringUtil.getDefaultBrandStr(). It then either shows a toast or starts FirmwareUpdateActivity,
 * DataUpdateActivity or RadarUpdateActivity.
 */
package com.alnenex.app.activity

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.databinding.ActivityDeviceUpgradBinding
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.net.NetHelper
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.utils.StringUtil
import com.alnenex.app.view.TitleView

/**
 * @description 设备升级界面
 */
class DeviceUpgradActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in getContentView and dereferenced with !! by the other methods, which rely on it
     * being set first.
     */
    var binding: ActivityDeviceUpgradBinding? = null

    override fun getContentView(): View {
        binding = initView(R.layout.activity_device_upgrad)
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(R.mipmap.nav_icon_back,
            null,
            getString(R.string.device_update),
            null,
            null,
            object : OnTitleClickListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {

                }

            }, true)

    }

    override fun initData() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //保持屏幕常亮

        // Only the audio and resource rows and their dividers change with the mode; the radar row
        // and line are set visible in both branches.
        if (NetHelper.isDianzigou()) {
            binding!!.vLineAudio.visibility = View.VISIBLE
            binding!!.vLineResource.visibility = View.VISIBLE
            binding!!.llAudioUpdate.visibility = View.VISIBLE
            binding!!.llResourceUpdate.visibility = View.VISIBLE
            binding!!.vLineRadar.visibility = View.VISIBLE
            binding!!.llRadarUpdate.visibility = View.VISIBLE
        } else {
            binding!!.vLineAudio.visibility = View.GONE
            binding!!.vLineResource.visibility = View.GONE
            binding!!.llAudioUpdate.visibility = View.GONE
            binding!!.llResourceUpdate.visibility = View.GONE
            binding!!.vLineRadar.visibility = View.VISIBLE
            binding!!.llRadarUpdate.visibility = View.VISIBLE
        }
    }


    override fun initListener() {
        // The activity itself listens to every row; onClick tells them apart by view id.
        binding!!.llFirmwareUpdate.setOnClickListener(this)
        binding!!.llDataUpdate.setOnClickListener(this)
        binding!!.llRadarUpdate.setOnClickListener(this)
        binding!!.llAudioUpdate.setOnClickListener(this)
        binding!!.llResourceUpdate.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Declared once and assigned only in the audio and resource branches, the only ones that
        // add an extra.
        val intent: Intent
        when (v!!.id) {
            //固件更新
            R.id.ll_firmware_update -> {
                val brand = CacheUtils.getString(BaseApplication.instance,
                    "brand",
                    StringUtil.getDefaultBrandStr())
                // ibox_publicait is tested first because it also contains ibox and would otherwise
                // pass the second test. So ibox_publicait gives no_device_brand, a brand
                // containing ibox opens the firmware screen, and a brand without ibox, such as
                // abc, gives not_ibox_devices.
                if (brand == "ibox_publicait") {
                    Toast.makeText(this,
                        getString(R.string.no_device_brand),
                        Toast.LENGTH_SHORT).show()
                } else if (!brand!!.contains("ibox")) {
                    Toast.makeText(this,
                        getString(R.string.not_ibox_devices),
                        Toast.LENGTH_SHORT).show()
                } else {
                    /**跳转到固件更新页面*/
                    startActivity(Intent(this@DeviceUpgradActivity,
                        FirmwareUpdateActivity::class.java))
                }
            }
            //数据更新
            R.id.ll_data_update -> {
                // Same two brand checks as the firmware row. This row opens DataUpdateActivity
                // with no type extra, unlike the audio and resource rows.
                val brand = CacheUtils.getString(BaseApplication.instance,
                    "brand",
                    StringUtil.getDefaultBrandStr())
                if (brand == "ibox_publicait") {
                    Toast.makeText(this,
                        getString(R.string.no_device_brand),
                        Toast.LENGTH_SHORT).show()
                } else if (!brand!!.contains("ibox")) {
                    Toast.makeText(this,
                        getString(R.string.not_ibox_devices),
                        Toast.LENGTH_SHORT).show()
                } else {
                    /**跳转到数据更新页面*/
                    startActivity(Intent(this@DeviceUpgradActivity, DataUpdateActivity::class.java))
                }
            }
            //雷达数据更新
            R.id.ll_radar_update -> {
                // Same two brand checks again, leading to the radar screen.
                val brand = CacheUtils.getString(BaseApplication.instance,
                    "brand",
                    StringUtil.getDefaultBrandStr())
                if (brand == "ibox_publicait") {
                    Toast.makeText(this,
                        getString(R.string.no_device_brand),
                        Toast.LENGTH_SHORT).show()
                } else if (!brand!!.contains("ibox")) {
                    Toast.makeText(this,
                        getString(R.string.not_ibox_devices),
                        Toast.LENGTH_SHORT).show()
                } else {
                    /**跳转到雷达升级页面*/
                    startActivity(Intent(this@DeviceUpgradActivity, RadarUpdateActivity::class.java))
                }
            }

            //音频数据更新
            R.id.ll_audio_update -> {
                // Audio and resource reject only ibox_publicait, so any other brand opens the
                // update screen, even one without ibox.
                if (CacheUtils.getString(BaseApplication.instance,
                        "brand",
                        StringUtil.getDefaultBrandStr()) == "ibox_publicait"
                ) {
                    Toast.makeText(this,
                        getString(R.string.no_device_brand),
                        Toast.LENGTH_SHORT).show()
                } else {
                    /**跳转到数据更新页面*/
                    intent = Intent(this@DeviceUpgradActivity, DataUpdateActivity::class.java)
                    // The audio and resource paths differ only in this value: 1 here and 2 for
                    // resource.
                    intent.putExtra("type",1)
                    startActivity(intent)
                }
            }

            //资源数据更新
            R.id.ll_resource_update -> {
                if (CacheUtils.getString(BaseApplication.instance,
                        "brand",
                        StringUtil.getDefaultBrandStr()) == "ibox_publicait"
                ) {
                    Toast.makeText(this,
                        getString(R.string.no_device_brand),
                        Toast.LENGTH_SHORT).show()
                } else {
                    /**跳转到数据更新页面*/
                    intent = Intent(this@DeviceUpgradActivity, DataUpdateActivity::class.java)
                    intent.putExtra("type",2)
                    startActivity(intent)
                }
            }
            else -> {}
        }
    }


}
