/*
 * Shows whether the phone is on the camera's Wi-Fi and, on "next", checks that the right update
 * file was downloaded and that the camera's SD card is ready before opening
 * UpdateDataDeviceActivity. A self-restarting 3-second CountDownTimer polls the local IP address,
 * and onResume also asks NetHelper about the Wi-Fi. Each successful check fetches and shows the
 * SSID and enables the next button. The timer is created in initData, and onResume and onDestroy
 * dereference it with !!, so initData must run before them. type and type2 come from the launching
 * intent and choose which file name is checked.
 */
package com.alnenex.app.activity

import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.databinding.ActivityConnectDeviceBinding
import com.alnenex.app.databinding.DialogTishi1LayoutBinding
import com.alnenex.app.dv.CameraCommand
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.net.NetHelper
import com.alnenex.app.utils.AppUtils
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.utils.DialogUtil
import com.alnenex.app.utils.FileUtils
import com.alnenex.app.utils.NetUtil
import com.alnenex.app.utils.StringUtil
import com.alnenex.app.utils.StringUtils
import com.alnenex.app.view.TitleView
import com.twy.network.business.Net
import com.twy.network.interfaces.OnRecvDataListener

import java.io.File

import org.json.JSONObject

class ConnectDeviceActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityConnectDeviceBinding
    var countDownTimer: CountDownTimer? = null

    //type=1 固件升级
    var type = 1

    /**
     * Read only when type is 2: 1 picks the audio file, 2 the resource file, and any other value
     * the data file.
     */
    var type2 = 0
    /**
     * Built lazily by initTishiDialog the first time a file is missing, then reused on later taps.
     */
    var tishiDialog: Dialog? = null
    var dialogTishiLayoutBinding: DialogTishi1LayoutBinding? = null
    override fun getContentView(): View {
        binding =
            initView(R.layout.activity_connect_device)
        return binding.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(
            R.mipmap.nav_icon_back,
            null,
            getString(R.string.connect_device_wifi),
            null, null,
            object : OnTitleClickListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {}
            }, true
        )
    }

    override fun initData() {
        type = intent.getIntExtra("type", 1)
        type2 = intent.getIntExtra("type2", 0)
        // Interval equals total time, so onTick is a no-op and each onFinish is one 3-second poll.
        countDownTimer = object : CountDownTimer(3000, 3000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                val localIpAddress = NetUtil.getLocalIpAddress(BaseApplication.instance)!!
                if (localIpAddress.contains("192.72.1") || localIpAddress.contains("192.72.2")) {
                    wifiInfo()
                    binding.tvNext.isEnabled = true
                } else {
                    binding.tvWifiName.text = ""
                    binding.tvNext.isEnabled = false
                }
                // Restarting here makes the poll repeat until cancel is called from wifiInfo's
                // reply, onResume or onDestroy.
                countDownTimer!!.start()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        NetHelper.check_WiFi_sw_en() {
            if (it) {
                wifiInfo()
                binding.tvNext.isEnabled = true
            } else {
                binding.tvWifiName.text = ""
                binding.tvNext.isEnabled = false
            }
        }

        // Cancel first so the timer starts a fresh 3-second period on each resume.
        countDownTimer!!.cancel()
        countDownTimer!!.start()
    }

    override fun initListener() {
        binding.tvConnectDeviceWifi.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)

    }

    private fun wifiInfo() {
        showLoading(true)
        // The URL is set on the shared Net instance right before the request, so service.get()
        // fetches the camera's Wi-Fi info.
        Net.getInstance().baseUrl = CameraCommand.commandWifiInfoUrl().toString()
        startRequestNetData(service.get(), object : OnRecvDataListener<String> {
            override fun onRecvData(json: String?) {
                if (json == null) return
                // Any non-null reply ends the polling; onResume starts it again.
                countDownTimer!!.cancel()

                // The reply is read in groups of three lines: the second is a status and the third
                // a key=value pair. With 5 lines, the second group starts at index 3 and 3+2<5
                // fails, so a partial trailing group is skipped.
                val lines = json.split(System.getProperty("line.separator")!!.toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                var index = 0
                while (index + 2 < lines.size) {
                    val status = lines[index + 1]
                    if (status.contains("OK")) {
                        val content = lines[index + 2]
                        // Limit 2 keeps any '=' inside the value, so "SSID=a=b" gives the value
                        // "a=b".
                        val keyValue = content.split("=".toRegex(), 2).toTypedArray()
                        if (keyValue.size == 2) {
                            if (keyValue[0].equals(CameraCommand.PROPERTY_SSID, ignoreCase = true)) {
                                //WIFI名称
                                binding.tvWifiName.text = getString(R.string.cur_wifi) + keyValue[1]
                                // Stops at the first OK group whose key matches the SSID property.
                                return
                            }
                        }
                    }
                    index += 3
                }
            }

            override fun onError(e: Exception?) {}
            // Runs after the request ends, so the loading view opened in wifiInfo is closed either
            // way.
            override fun onComplate() {
                hideLoding()
            }
        })
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_connect_device_wifi ->
                AppUtils.startWiFiActivity(this)

            R.id.tv_next -> {
                // With no cached config, tapping next does nothing.
                val config = CacheUtils.getString("config")
                if (!TextUtils.isEmpty(config)) {
                    var fileName: String? = null
                    // JSONObject.getString throws if the needed version key is absent from the
                    // cached config.
                    val jsonObject = JSONObject(config!!)
                    val brand = CacheUtils.getString(
                        BaseApplication.instance,
                        "brand",
                        StringUtil.getDefaultBrandStr()
                    )
                    // The name is prefix + brand + version code + extension, with .zip for 8629
                    // brands and .bin otherwise. For example, brand "A" and dvrRomVersionCode "12"
                    // give "romA12.bin" when type is 1.
                    when (type) {
                        1 ->
                            fileName =
                                if (StringUtils.is8629Brand()) "rom" + brand!! + jsonObject.getString("dvrRomVersionCode") + ".zip" else "rom" + brand!! + jsonObject.getString(
                                    "dvrRomVersionCode"
                                ) + ".bin"

                        2 ->
                            when (type2) {
                                1 -> fileName = "audio" + brand!! + jsonObject.getString("audioVersionCode") + ".bin"
                                2 -> fileName = "resource" + brand!! + jsonObject.getString("resourceVersionCode") + ".bin"
                                else -> fileName =
                                    if (StringUtils.is8629Brand()) "data" + brand!! + jsonObject.getString(
                                        "dataRomVersionCode"
                                    ) + ".zip" else "data" + brand!! + jsonObject.getString("dataRomVersionCode") + ".bin"
                            }

                        3 ->
                            //"电子狗升级"
                            fileName =
                                if (StringUtils.is8629Brand()) "radar" + brand!! + jsonObject.getString("radarVersionCode") + ".zip" else "radar" + brand!! + jsonObject.getString(
                                    "radarVersionCode"
                                ) + ".bin"
                    }
                    //判断固件是否下载成功
                    val dir = FileUtils.createTmpFile()
                    // The file's presence in the temp directory is taken as proof that the
                    // download for this brand and version finished.
                    val f = File(dir, fileName)
                    if (f.exists()) {
                        //跳转固件升级界面
                        NetHelper.check_WiFi_sw_en {
                            if (it) {
                                checkHasSdCard()
                            }else{
                                AppUtils.startWiFiActivity(this)
                            }
                        }


                    } else {
                        // The dialog says the model does not match, and its button opens
                        // DeviceUpgradActivity to download again.
                        if (tishiDialog == null) {
                            initTishiDialog()
                        }
                        tishiDialog!!.show()
                    }
                }
            }
        }
    }

    /**
     * 判断sd卡是否可用
     */
    private fun checkHasSdCard() {
        showLoading(true)
        // Asks the camera for the Camera.Menu.SD0 setting with the same set-baseUrl-then-get
        // pattern as wifiInfo.
        Net.getInstance().baseUrl = CameraCommand.commandGetCameraUrl("Camera.Menu.SD0").toString()
        startRequestNetData(service.get(), object : OnRecvDataListener<String> {
            override fun onRecvData(json: String?) {
                if (json == null) return
                // Replies without "OK" are ignored with no message; only onError shows a toast.
                if (json.contains("OK")) {
                    val lines = json.split("\n").toTypedArray()
                    for (s in lines) {
                        // For "Camera.Menu.SD0=READY", state becomes "READY" and the upgrade
                        // screen opens. "ERROR…" shows the no-card toast, and any other state does
                        // nothing.
                        if (s.startsWith("Camera.Menu.SD0")) {
                            val state = s.replace("Camera.Menu.SD0=", "")
                            when {
                                state.startsWith("ERROR", ignoreCase = true) -> //无SD卡
                                    Toast.makeText(
                                        this@ConnectDeviceActivity,
                                        getString(R.string.no_card),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                state.startsWith("READY", ignoreCase = true) -> { //sd卡正常
                                    //升级固件
                                    val intent = Intent(this@ConnectDeviceActivity, UpdateDataDeviceActivity::class.java)
                                    // type and type2 are passed on so the upgrade screen works on
                                    // the same file family chosen here.
                                    intent.putExtra("type", type)
                                    intent.putExtra("type2", type2)
                                    startActivity(intent)
                                }
                            }
                            // Only the first SD0 line is used.
                            return
                        }
                    }
                }
            }

            // Shows a failure toast for network errors.
            override fun onError(e: Exception?) {
                e!!.printStackTrace()
                Toast.makeText(this@ConnectDeviceActivity, getString(R.string.message_fail_get_info), Toast.LENGTH_SHORT).show()
            }

            override fun onComplate() {
                hideLoding()
                super.onComplate()
            }
        })
    }

    private fun initTishiDialog() {
        // The layout is inflated through initView and wrapped by DialogUtil, and its binding is
        // kept so the text and button can be set.
        this.dialogTishiLayoutBinding =
            initView(R.layout.dialog_tishi1_layout)
        tishiDialog = DialogUtil.getNewTiShiDialog(dialogTishiLayoutBinding)
        dialogTishiLayoutBinding!!.tvContent.text = resources.getString(R.string.model_not_match_redownload)
        dialogTishiLayoutBinding!!.tvSure.setOnClickListener {
            tishiDialog!!.dismiss()
            startActivity(Intent(this, DeviceUpgradActivity::class.java))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling before clearing the field stops onFinish from firing again after the activity
        // is gone.
        countDownTimer!!.cancel()
        countDownTimer = null
    }

}
