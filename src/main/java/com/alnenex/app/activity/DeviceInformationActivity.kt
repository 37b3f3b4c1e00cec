/*
 * Shows information read from the connected camera. On start it requests the camera's menu
 * settings and fills the firmware, date, data and radar rows from the FWversion line, plus the
 * audio and resource rows when NetHelper.isDianzigou() is true. Once that request completes, it
 * requests WiFi info and shows the SSID. Each request first sets the shared
 * Net.getInstance().baseUrl and then calls service.get() through startRequestNetData, so the two
 * startup requests are chained through onComplate rather than started together.
 */
package com.alnenex.app.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.databinding.ActivityDeviceInformationBinding
import com.alnenex.app.dv.CameraCommand
import com.alnenex.app.entity.Language
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.net.NetHelper
import com.alnenex.app.utils.AppUtils
import com.alnenex.app.utils.NetUtils
import com.alnenex.app.utils.StringUtil
import com.alnenex.app.view.TitleView
import com.twy.network.business.Net
import com.twy.network.interfaces.OnRecvDataListener

/**
 * @description : 设备信息页面
 */
class DeviceInformationActivity : BaseActivity() {
    /**
     * Assigned in getContentView; every other method dereferences it with !!, so they rely on
     * getContentView having run first.
     */
    var binding: ActivityDeviceInformationBinding? = null
    override fun getContentView(): View {
        binding = initView(R.layout.activity_device_information)
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(R.mipmap.nav_icon_back,
            null,
            getString(R.string.device_info),
            null,
            null,
            object : OnTitleClickListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {
                }

            },true)


    }


    /**
     * Sets which rows exist before any data arrives. In isDianzigou mode the audio and resource
     * rows show, and the WiFi row is disabled with its arrow hidden. Otherwise those rows are
     * hidden and the WiFi row can be tapped. Radar rows are visible in both branches.
     */
    override fun initData() {
        if (NetHelper.isDianzigou()) {
            binding!!.vLineAudio.visibility = View.VISIBLE
            binding!!.vLineResource.visibility = View.VISIBLE
            binding!!.tvAudio.visibility = View.VISIBLE
            binding!!.tvResource.visibility = View.VISIBLE
            binding!!.vLineRadar.visibility = View.VISIBLE
            binding!!.tvRadar.visibility = View.VISIBLE
            binding!!.llUpdataWifi.isEnabled = false
            binding!!.ivNext.visibility = View.GONE
        } else {
            binding!!.vLineAudio.visibility = View.GONE
            binding!!.vLineResource.visibility = View.GONE
            binding!!.tvAudio.visibility = View.GONE
            binding!!.tvResource.visibility = View.GONE
            binding!!.vLineRadar.visibility = View.VISIBLE
            binding!!.tvRadar.visibility = View.VISIBLE
            binding!!.llUpdataWifi.isEnabled = true
            binding!!.ivNext.visibility = View.VISIBLE
        }
        // Starts the request chain; wifiInfo is called from this request's onComplate.
        commandGetMenuSettingsValuesUrl()
    }

    override fun initListener() {
        binding!!.tvFindDevice.setOnClickListener {
            commandFindCameraUrl()
        }

        binding!!.llUpdataWifi.setOnClickListener {
            // A true callback value opens NetConfigActivity, otherwise AppUtils opens WiFi
            // settings. While the row is disabled in isDianzigou mode this click is not delivered.
            NetHelper.check_WiFi_sw_en {
                if (it) startActivity(Intent(this, NetConfigActivity::class.java))
                else AppUtils.startWiFiActivity(this)
            }
        }

    }

    private fun commandGetMenuSettingsValuesUrl() {
        Net.getInstance().baseUrl = CameraCommand.commandGetMenuSettingsValuesUrl1().toString()
        showLoading1(false)
        startRequestNetData(service.get(), object : OnRecvDataListener<String?> {

            override fun onRecvData(result: String?) {
                // Only the first line starting with Camera.Menu.FWversion is used, and the loop
                // breaks after it. After the prefix is stripped, the value is split on commas and
                // read by index. For a,b,c,d,e,f,g,h,i it shows b as version, c as date, e as data
                // version, f as radar, and h and i as audio and resource.
                val lines = result!!.split("\n")
                for (s in lines) {
                    if (s.startsWith("Camera.Menu.FWversion")) {
                        val str = s.replace("Camera.Menu.FWversion=", "")
                        val n = str.split(",")

                        binding!!.tvVersion.text = getString(R.string.firmware_version) + n[1]
                        binding!!.tvDate.text = getString(R.string.firmware_update_date) + n[2]
                        // For Language.RU the data field goes through StringUtil.getIBoxStr; other
                        // languages show it raw.
                        if (BaseApplication.language == Language.RU) {
                            binding!!.tvData.text = getString(R.string.data_version) +
                                    StringUtil.getIBoxStr(n[4])
                        } else {
                            binding!!.tvData.text = getString(R.string.data_version) + n[4]
                        }

                        if (NetHelper.isDianzigou()) {
                            binding!!.tvAudio.text = getString(R.string.audio_version) + n[7]
                            binding!!.tvResource.text = getString(R.string.resource_version) + n[8]
                        }

                        binding!!.tvRadar.text = getString(R.string.rader_version) + n[5]
                        break
                    }
                }
            }

            // Hides loading and only then starts the WiFi request, so the two uses of baseUrl do
            // not overlap.
            override fun onComplate() {
                hideLoding()
                wifiInfo()
            }

            override fun onError(e: Exception?) {
            }
        })
    }

    private fun wifiInfo() {
        Net.getInstance().baseUrl = CameraCommand.commandWifiInfoUrl().toString()
        startRequestNetData(service.get(), object : OnRecvDataListener<String?> {
            override fun onRecvData(result: String?) {
                if (result != null) {
                    // The reply is read in groups of three lines from index 0, after trailing
                    // empty lines are dropped. The second line of each group must contain OK, and
                    // the third is split at its first =. Example: [x, OK, k=Cam] with k matching
                    // PROPERTY_SSID case-insensitively gives i=0, 2<3, and shows Cam. Otherwise i
                    // += 3 moves to the next group.
                    val lines = result.split(System.getProperty("line.separator").toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    var i = 0
                    while (i + 2 < lines.size) {
                        if (lines[i + 1].contains("OK")) {
                            val pair = lines[i + 2].split("=".toRegex(), 2).toTypedArray()
                            if (pair.size == 2 && pair[0].equals(
                                    CameraCommand.PROPERTY_SSID,
                                    ignoreCase = true
                                )
                            ) {
                                binding!!.tvWifiName.text = getString(R.string.cur_wifi) + pair[1]
                                break
                            }
                        }
                        i += 3
                    }
                } else {
                    // With a null reply, the name comes from NetUtils instead of the camera.
                    binding!!.tvWifiName.text = getString(R.string.cur_wifi) + NetUtils.getWiFiName()
                }
            }

            override fun onComplate() {
                hideLoding()
            }

            override fun onError(e: Exception?) {
            }
        });
    }

    //FindCamera
    private fun commandFindCameraUrl() {
        Net.getInstance().baseUrl = CameraCommand.commandFindCameraUrl().toString()
        showLoading(true)
        startRequestNetData(service.get(), object : OnRecvDataListener<String?> {
            override fun onRecvData(result: String?) {
                val lines = result!!.split("\n")
                // The toast appears only when the second reply line is exactly OK. Any other
                // reply, or an error, shows nothing.
                if (lines[1] == "OK") {
                    Toast.makeText(this@DeviceInformationActivity,
                        getString(R.string.find_success),
                        Toast.LENGTH_SHORT).show()
                }
            }

            override fun onComplate() {
                hideLoding()
            }

            override fun onError(e: Exception?) {

            }

        })
    }

}
