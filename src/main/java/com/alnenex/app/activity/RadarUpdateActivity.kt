/*
 * Runs a radar data update. A start click checks the network, calls NetHelper.pathJson, and reads
 * the download URL and the local file name from the cached config. It then downloads the file into
 * the temp folder on a background thread while a progress bar follows it. The flags isDowning and
 * isDowningFailed, set by download and its listener, decide whether back and the cancel button ask
 * for confirmation, retry, or just close. If the file for the current version is already on disk,
 * a dialog offers to use it or to download it again. Once a file is ready, the next button checks
 * device Wi-Fi and then asks the camera for its SD card state before opening the device update
 * screen.
 */
package com.alnenex.app.activity

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.databinding.ActivityRadarUpdateBinding
import com.alnenex.app.dv.CameraCommand
import com.alnenex.app.listener.IDownLoadListener
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.net.NetHelper
import com.alnenex.app.utils.AppUtils
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.utils.DialogUtil
import com.alnenex.app.utils.DownloadUtil
import com.alnenex.app.utils.FileUtils
import com.alnenex.app.utils.NetUtils
import com.alnenex.app.utils.StringUtil
import com.alnenex.app.utils.StringUtils
import com.alnenex.app.view.TitleView
import com.twy.network.business.Net
import com.twy.network.interfaces.OnRecvDataListener
import java.io.File
import org.json.JSONObject

class RadarUpdateActivity : BaseActivity(), View.OnClickListener {
    var binding: ActivityRadarUpdateBinding? = null
    /**
     * True from the start of download until success, failure or a confirmed cancel. While it is
     * true, both the title back button and the hardware back key open the confirmation dialog
     * instead of closing.
     */
    private var isDowning = false
    /**
     * Set only by onDownloadFailed and cleared when a new download starts. While it is true, the
     * cancel button, relabelled as retry, restarts the download instead of asking to cancel.
     */
    private var isDowningFailed = false
    /**
     * Read from the config key "radarUrl" with the radarType suffix. It is reset to null when
     * reading the config throws. It must start with http, ignoring case, or the start click only
     * shows the not-supported toast.
     */
    var dataUrl: String? = null
    /**
     * Built as "radar" + brand + radarVersionCode + extension; for example brand "A" and version
     * code "12" give "radarA12.bin". Because the version is in the name, an existing file with
     * this name means the same version was already downloaded.
     */
    var fileName: String? = null
    override fun getContentView(): View? {
        binding = initView(R.layout.activity_radar_update)
        // Every other method unwraps binding with !!, so they all depend on this assignment.
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(
            R.mipmap.nav_icon_back, null,
            getString(R.string.update_rader), null, null,
            object : OnTitleClickListener {
                override fun onLeftClick() {
                    // While downloading, leaving needs confirmation. The dialog is built on first
                    // use and reused afterwards.
                    if (isDowning) {
                        if (tishiDialog == null) {
                            getTishiDialog()
                        }
                        tishiDialog!!.show()
                    } else {
                        finish()
                    }
                }

                override fun onRightClick() {}
            },
            true
        )
    }

    override fun initData() {
        // Keeps the display awake while this activity is shown, for example during a long
        // download.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initListener() {
        binding!!.iv.setOnClickListener(this)
        binding!!.tvStart.setOnClickListener(this)
        binding!!.tvNext.setOnClickListener(this)
        binding!!.tvCancel.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // The start button and the icon share this path.
        if (view.id == R.id.tv_start || view.id == R.id.iv) {
            showLoading1(true)
            NetUtils.isNetworkOnline1 { isOnline ->
                if (isOnline) {
                    showLoading1(false)
                    // Everything below runs in pathJson's callback and reads the cached "config"
                    // string, so the URL and version come from whatever that call leaves in the
                    // cache.
                    NetHelper.pathJson(true) {
                        hideLoding()
                        if (!TextUtils.isEmpty(CacheUtils.getString("config"))) {
                            try {
                                val config = JSONObject(CacheUtils.getString("config"))
                                val radarType = CacheUtils.getString("radarType")
                                // A null or "0" radarType reads "radarUrl", while "2" reads
                                // "radarUrl2". getString throws on a missing key, which the catch
                                // below turns into a null URL.
                                dataUrl = config.getString(
                                    "radarUrl" + (if (radarType == null || radarType == "0") "" else radarType)
                                )
                                val brand = CacheUtils.getString(
                                    BaseApplication.instance,
                                    "brand", StringUtil.getDefaultBrandStr()
                                )
                                CacheUtils.setString(
                                    "radaFileName",
                                    dataUrl!!.substring(
                                        dataUrl!!.lastIndexOf('/') + 1,
                                        dataUrl!!.length
                                    )
                                )
                                // The 8629 brand gets a .zip file and every other brand a .bin
                                // file.
                                if (StringUtils.is8629Brand()) {
                                    fileName = "radar" + brand!! + config.getString("radarVersionCode") + ".zip"
                                } else {
                                    fileName = "radar" + brand!! + config.getString("radarVersionCode") + ".bin"
                                }
                            } catch (e: Exception) {
                                // a config without the keys read above offers no radar upgrade
                                dataUrl = null
                            }
                        }
                        if (TextUtils.isEmpty(dataUrl) || !dataUrl!!.startsWith("http", true)) {
                            Toast.makeText(
                                this@RadarUpdateActivity,
                                getString(R.string.not_support_radar_upgrade), Toast.LENGTH_SHORT
                            ).show()
                            return@pathJson
                        }
                        val path = FileUtils.createTmpFile()
                        val target = File(path, fileName)
                        // A file with this name means this version is already local, so the user
                        // chooses between using it and downloading again.
                        if (target.exists()) {
                            if (downTishiDialog == null) {
                                getDownTiShiDialog()
                            }
                            downTishiDialog!!.show()
                        } else {
                            // Switches to progress mode. Next stays disabled until success, cancel
                            // becomes active, and start and the icon are hidden or disabled so a
                            // second click cannot start a parallel download.
                            FileUtils.deleteFile(path)
                            binding!!.pb.setVisibility(View.VISIBLE)
                            binding!!.tvPbMsg.setVisibility(View.VISIBLE)
                            binding!!.llUpdate.setVisibility(View.VISIBLE)
                            binding!!.tvPbMsg.setText(R.string.radar_downloading)
                            binding!!.tvNext.setEnabled(false)
                            binding!!.tvCancel.setEnabled(true)
                            binding!!.tvCancel.setText(R.string.label_cancel)
                            binding!!.llStart.setVisibility(View.GONE)
                            binding!!.tvStart.setVisibility(View.GONE)
                            binding!!.iv.setEnabled(false)
                            binding!!.iv.setImageResource(R.mipmap.icon_download_data)
                            // The download runs off the click thread; download() sets isDowning
                            // before the request begins.
                            Thread(Runnable { this@RadarUpdateActivity.download(target) }).start()
                        }
                    }
                } else {
                    hideLoding()
                    // When offline, AppUtils.startWiFiActivity is called and a toast says the
                    // network cannot be used.
                    AppUtils.startWiFiActivity(this@RadarUpdateActivity)
                    Toast.makeText(
                        this@RadarUpdateActivity,
                        getString(R.string.cur_net_not_canuser), Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        } else if (view.id == R.id.tv_next) {
            // With Wi-Fi reported on, the camera's SD card is checked. Otherwise
            // ConnectDeviceActivity opens with type 3.
            NetHelper.check_WiFi_sw_en { isWifi ->
                if (isWifi) {
                    checkHasSdCard()
                } else {
                    AppUtils.startWiFiActivity(this@RadarUpdateActivity)
                    val intent = Intent(this@RadarUpdateActivity, ConnectDeviceActivity::class.java)
                    intent.putExtra("type", 3)
                    startActivity(intent)
                }
            }
        } else if (view.id == R.id.tv_cancel) {
            // After a failure this button acts as retry. It repeats the start steps without
            // calling pathJson, so it reuses the dataUrl and fileName from the last start.
            if (isDowningFailed) {
                NetUtils.isNetworkOnline1 { isOnline ->
                    if (isOnline) {
                        val path = FileUtils.createTmpFile()
                        val target = File(path, fileName)
                        if (target.exists()) {
                            if (downTishiDialog == null) {
                                getDownTiShiDialog()
                            }
                            downTishiDialog!!.show()
                        } else {
                            FileUtils.deleteFile(path)
                            binding!!.pb.setVisibility(View.VISIBLE)
                            binding!!.tvPbMsg.setVisibility(View.VISIBLE)
                            binding!!.llUpdate.setVisibility(View.VISIBLE)
                            binding!!.tvPbMsg.setText(R.string.radar_downloading)
                            binding!!.tvNext.setEnabled(false)
                            binding!!.tvCancel.setEnabled(true)
                            binding!!.tvCancel.setText(R.string.label_cancel)
                            binding!!.llStart.setVisibility(View.GONE)
                            binding!!.tvStart.setVisibility(View.GONE)
                            binding!!.iv.setEnabled(false)
                            binding!!.iv.setImageResource(R.mipmap.icon_download_data)
                            Thread(Runnable { this@RadarUpdateActivity.download(target) }).start()
                        }
                    } else {
                        AppUtils.startWiFiActivity(this@RadarUpdateActivity)
                        Toast.makeText(
                            this@RadarUpdateActivity,
                            getString(R.string.cur_net_not_canuser), Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
                // Returning here keeps the cancel confirmation from showing on a retry.
                return
            }
            // Outside the retry case, the button asks to confirm cancelling the running download.
            if (tishiDialog == null) {
                getTishiDialog()
            }
            tishiDialog!!.show()
        }
    }

    private var tishiDialog: Dialog? = null
    /**
     * Confirming cancels the DownloadUtil transfer and restores the idle screen. Next stays
     * disabled because no file was completed, and clearing isDowning lets back close the screen
     * again.
     */
    private fun getTishiDialog() {
        tishiDialog = DialogUtil.getTiShiDialog(this,
            getString(R.string.sure_cancel_downloading_file),
            {
                DownloadUtil.get().cancelDownLoad()
                binding!!.pb.setVisibility(View.GONE)
                binding!!.tvPbMsg.setVisibility(View.GONE)
                binding!!.llUpdate.setVisibility(View.GONE)
                binding!!.tvNext.setEnabled(false)
                binding!!.tvCancel.setEnabled(false)
                binding!!.tvCancel.setText(R.string.label_cancel)
                binding!!.llStart.setVisibility(View.VISIBLE)
                binding!!.tvStart.setVisibility(View.VISIBLE)
                binding!!.iv.setEnabled(true)
                isDowning = false
            },
            null
        )
    }

    /**
     * During a download, the back key is consumed by returning true and shows the confirmation. In
     * every other case it falls through to the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && isDowning) {
            if (tishiDialog == null) {
                getTishiDialog()
            }
            tishiDialog!!.show()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    private var downTishiDialog: Dialog? = null
    /**
     * Shown when the target file already exists. update goes on with that file through the same
     * Wi-Fi and SD card steps as the next button, download deletes it and fetches it again, and
     * cancel leaves everything unchanged.
     */
    private fun getDownTiShiDialog() {
        downTishiDialog = DialogUtil.getDownTiShiDialog(this, object : IDownLoadListener {
            override fun update() {
                NetHelper.check_WiFi_sw_en { isWifi ->
                    if (isWifi) {
                        checkHasSdCard()
                    } else {
                        val intent = Intent(this@RadarUpdateActivity, ConnectDeviceActivity::class.java)
                        intent.putExtra("type", 3)
                        startActivity(intent)
                    }
                }
            }

            override fun download() {
                val path = FileUtils.createTmpFile()
                val target = File(path, fileName)
                binding!!.pb.setVisibility(View.VISIBLE)
                binding!!.tvPbMsg.setVisibility(View.VISIBLE)
                binding!!.tvPbMsg.setText(R.string.radar_downloading)
                binding!!.llUpdate.setVisibility(View.VISIBLE)
                binding!!.tvNext.setEnabled(false)
                binding!!.tvCancel.setEnabled(true)
                binding!!.tvCancel.setText(R.string.label_cancel)
                binding!!.llStart.setVisibility(View.GONE)
                binding!!.tvStart.setVisibility(View.GONE)
                binding!!.iv.setEnabled(false)
                // The old file is removed first so the new download does not meet an existing file
                // with the same name.
                if (target.exists()) {
                    target.delete()
                }
                binding!!.iv.setImageResource(R.mipmap.icon_download_data)
                // Inside this object, download(target) resolves to the activity's private
                // download(File), because the listener's download takes no argument.
                Thread(Runnable { download(target) }).start()
            }

            override fun cancel() {}
        }, R.string.local_radar_new_version)
    }

    private fun download(target: File) {
        // Both flags are set before the request, so back and cancel behave as "in progress" for
        // its whole duration. A retry clears the earlier failure.
        isDowning = true
        isDowningFailed = false
        DownloadUtil.get().download(dataUrl, target.absolutePath, "",
            object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(file: File) {
                    // On success the message moves to the next step and next is enabled. Cancel is
                    // disabled, since there is nothing left to stop.
                    binding!!.tvPbMsg.setText(getString(R.string.next3))
                    binding!!.tvNext.setEnabled(true)
                    binding!!.tvCancel.setEnabled(false)
                    isDowning = false
                    controller!!.postDataSizeListener()
                }

                override fun onDownloading(progress: Int) {
                    // Each progress value goes straight to the bar.
                    binding!!.pb.setProgress(progress)
                }

                // On failure the icon and message change, and cancel is relabelled as retry and
                // enabled. Start stays hidden, so retrying through cancel is the only way to
                // restart from here.
                override fun onDownloadFailed(e: Exception) {
                    isDowning = false
                    isDowningFailed = true
                    binding!!.iv.setImageResource(R.mipmap.icon_download_data_fail)
                    binding!!.tvPbMsg.setText(R.string.download_failed)
                    binding!!.tvCancel.setEnabled(true)
                    binding!!.tvCancel.setText(R.string.retry1)
                }
            })
    }

    private fun checkHasSdCard() {
        showLoading(true)
        // The camera command URL for "Camera.Menu.SD0" is set as the base URL of Net's instance,
        // and service!!.get() then requests it.
        Net.getInstance().baseUrl = CameraCommand.commandGetCameraUrl(
            "Camera.Menu.SD0"
        ).toString()
        startRequestNetData(service!!.get(), object : OnRecvDataListener<String?> {
            override fun onRecvData(responseBody: String?) {
                // Only a response containing "OK" is parsed, and the first line starting with
                // "Camera.Menu.SD0" decides the result. "Camera.Menu.SD0=ERROR" shows the no-card
                // toast, while "Camera.Menu.SD0=READY" opens UpdateDataDeviceActivity with type 3.
                // Any other state, or no matching line, shows nothing.
                if (responseBody != null && responseBody.contains("OK")) {
                    val lines =
                        responseBody.split("\n").toTypedArray()
                    for (line in lines) {
                        if (line.startsWith("Camera.Menu.SD0")) {
                            val state = line.replace("Camera.Menu.SD0=", "")
                            if (state.startsWith("ERROR", true)) {
                                //无卡
                                Toast.makeText(
                                    this@RadarUpdateActivity,
                                    getString(R.string.no_card),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else if (state.startsWith("READY", true)) {
                                //更新
                                val intent = Intent(
                                    this@RadarUpdateActivity,
                                    UpdateDataDeviceActivity::class.java
                                )
                                intent.putExtra("type", 3)
                                startActivity(intent)
                            }
                            // Returns after the first matching line, so later lines are ignored.
                            return
                        }
                    }
                }
            }

            override fun onError(e: Exception?) {
                e!!.printStackTrace()
                // A failed request only shows a toast; the user can press next again.
                Toast.makeText(this@RadarUpdateActivity, getString(R.string.message_fail_get_info), Toast.LENGTH_SHORT).show()
            }

            override fun onComplate() {
                // Hides the loading shown at the start of checkHasSdCard.
                hideLoding()
                super.onComplate()
            }
        })
    }
}
