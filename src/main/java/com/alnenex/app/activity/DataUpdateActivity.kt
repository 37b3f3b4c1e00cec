/*
 * Downloads an audio, resource or data update file for a device, then passes the user on to the
 * device-side update step. The `type` intent extra picks which kind. The start button checks the
 * network and refreshes the config through `NetHelper.pathJson`. It then reads the download URL
 * and version code from the cached `config` JSON, builds `fileName`, and either offers an
 * already-downloaded file through `downTishiDialog` or runs `download` on a new thread.
 * `isDowning` and `isDowningFailed`, set by `download` and its listener, decide whether back and
 * the cancel button ask to abort, retry, or simply leave. The next button checks WiFi and, when it
 * reports true, reads the camera's SD card state before opening `UpdateDataDeviceActivity`;
 * otherwise it opens `ConnectDeviceActivity`.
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
import com.alnenex.app.databinding.ActivityDataUpdateBinding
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

class DataUpdateActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityDataUpdateBinding
    /**
     * Update kind read from the intent in initData: 1 means audio, 2 means resource, and any other
     * value (default 0) means data.
     */
    var type = 0
    /**
     * Set only in the start branch of onClick from the config JSON; the retry and dialog paths
     * reuse it as left there.
     */
    var dataUrl: String? = null
    /**
     * Built in the start branch of onClick; the retry and dialog download paths dereference it
     * with !!, so they depend on that branch having set it first.
     */
    var fileName: String? = null
    /**
     * Dialog asking to confirm cancelling a download; built lazily by getTishiDialog on first need
     * and then reused.
     */
    private var tishiDialog: Dialog? = null
    /**
     * Dialog shown when a file with the current fileName already exists in the temp directory;
     * built lazily by getDownTiShiDialog.
     */
    private var downTishiDialog: Dialog? = null
    /**
     * True from the start of download until success, failure or a confirmed cancel; while true,
     * back navigation asks for confirmation instead of leaving.
     */
    private var isDowning = false
    /**
     * Set on a failed download and cleared when a new one starts; while true, tv_cancel acts as a
     * retry button.
     */
    private var isDowningFailed = false
    override fun getContentView(): View {
        binding = initView(R.layout.activity_data_update)
        return binding.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(R.mipmap.nav_icon_back, null, getString(R.string.user_data_update), null, null, object : OnTitleClickListener {
            override fun onLeftClick() {
                // While a download runs, the title back button only shows the cancel confirmation;
                // finishing happens only when nothing is downloading.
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
        }, true)
    }

    override fun initData() {
        // Keeps the screen on for as long as this activity's window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        type = intent.getIntExtra("type", 0)
        // Types 1 and 2 swap in audio or resource texts and title; any other type keeps the texts
        // from the layout.
        when (type) {
            1 -> {
                binding.tvMsg1.text = resources.getString(R.string.welcome_audio_upgrade)
                binding.tvMsg2.text = resources.getString(R.string.audio_upgrade_guide)
                binding.tvPbMsg.text = resources.getString(R.string.audio_downloading)
                binding.tvStart.text = resources.getString(R.string.start_audio_upgrades)
                rtBinding!!.title.setTitle(resources.getString(R.string.user_audio_update))
            }

            2 -> {
                binding.tvMsg1.text = resources.getString(R.string.welcome_resource_upgrade)
                binding.tvMsg2.text = resources.getString(R.string.resource_upgrade_guide)
                binding.tvPbMsg.text = resources.getString(R.string.resource_downloading)
                binding.tvStart.text = resources.getString(R.string.start_resource_upgrades)
                rtBinding!!.title.setTitle(resources.getString(R.string.user_resource_update))
            }

            else -> {}
        }
    }

    override fun initListener() {
        binding.iv.setOnClickListener(this)
        binding.tvStart.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val id = v.id
        // The image and the start text both start the same check, config refresh and download
        // sequence.
        if (id == R.id.tv_start || id == R.id.iv) {
            showLoading1(true)
            NetUtils.isNetworkOnline1 { isOnline ->
                if (isOnline) {
                    showLoading1(false)
                    // Once the config request returns, the callback reads the JSON stored under
                    // the cache key "config".
                    NetHelper.pathJson(true) {
                        hideLoding()
                        val json = CacheUtils.getString("config")
                        // With no cached config none of the branches run, and dataUrl keeps
                        // whatever it held before, which is null on a first click.
                        if (!TextUtils.isEmpty(json)) {
                            val data = JSONObject(json!!)
                            val brand = CacheUtils.getString(BaseApplication.instance, "brand", StringUtil.getDefaultBrandStr())
                            when (type) {
                                1 -> {
                                    // getString throws when the key is absent; the empty catch
                                    // leaves dataUrl unchanged, and the checks below then reject
                                    // an empty value.
                                    try {
                                        dataUrl = data.getString("audioUrl")
                                    } catch (e: Exception) {
                                    }
                                    if (TextUtils.isEmpty(dataUrl)) {
                                        Toast.makeText(this@DataUpdateActivity, resources.getString(R.string.not_support_audio_upgrade), Toast.LENGTH_SHORT).show()
                                        return@pathJson
                                    }
                                    // Anything not starting with "http" (case-insensitive) is
                                    // treated as having no upgrade available.
                                    if (!dataUrl!!.startsWith("http", ignoreCase = true)) {
                                        Toast.makeText(this@DataUpdateActivity, resources.getString(R.string.not_support_audio_upgrade), Toast.LENGTH_SHORT).show()
                                        return@pathJson
                                    }
                                    // For example, brand "X" and audioVersionCode "12" give
                                    // "audioX12.bin", so each brand and version maps to its own
                                    // file name.
                                    fileName = "audio" + brand + data.getString("audioVersionCode") + ".bin"
                                }

                                2 -> {
                                    try {
                                        dataUrl = data.getString("resourceUrl")
                                    } catch (e: Exception) {
                                    }
                                    if (TextUtils.isEmpty(dataUrl)) {
                                        Toast.makeText(this@DataUpdateActivity, resources.getString(R.string.not_support_resource_upgrade), Toast.LENGTH_SHORT).show()
                                        return@pathJson
                                    }
                                    if (!dataUrl!!.startsWith("http", ignoreCase = true)) {
                                        Toast.makeText(this@DataUpdateActivity, resources.getString(R.string.not_support_resource_upgrade), Toast.LENGTH_SHORT).show()
                                        return@pathJson
                                    }
                                    // Same naming scheme as audio: brand "X" and
                                    // resourceVersionCode "7" give "resourceX7.bin".
                                    fileName = "resource" + brand + data.getString("resourceVersionCode") + ".bin"
                                }

                                else -> {
                                    try {
                                        dataUrl = data.getString("dataUrl")
                                    } catch (e: Exception) {
                                    }
                                    if (TextUtils.isEmpty(dataUrl)) {
                                        Toast.makeText(this@DataUpdateActivity, resources.getString(R.string.not_support_data_upgrade), Toast.LENGTH_SHORT).show()
                                        return@pathJson
                                    }
                                    if (!dataUrl!!.startsWith("http", ignoreCase = true)) {
                                        Toast.makeText(this@DataUpdateActivity, resources.getString(R.string.not_support_data_upgrade), Toast.LENGTH_SHORT).show()
                                        return@pathJson
                                    }
                                    // The data file gets a .zip extension on 8629 brands and .bin
                                    // on all others; for example, "dataX3.zip" versus
                                    // "dataX3.bin".
                                    if (StringUtils.is8629Brand()) {
                                        fileName = "data" + brand + data.getString("dataRomVersionCode") + ".zip"
                                    } else {
                                        fileName = "data" + brand + data.getString("dataRomVersionCode") + ".bin"
                                    }
                                }
                            }
                        }
                        // Second guard that also covers the case where no config JSON was cached,
                        // and shows a more general "not opened" message.
                        if (TextUtils.isEmpty(dataUrl) || !dataUrl!!.startsWith("http", ignoreCase = true)) {
                            Toast.makeText(this@DataUpdateActivity, resources.getString(R.string.this_model_has_not_yet_opened_the_upgrade_service), Toast.LENGTH_SHORT).show()
                            return@pathJson
                        }
                        val cacheDir = com.alnenex.app.utils.FileUtils.createTmpFile()
                        val downloadFile = File(cacheDir, fileName!!)
                        // A file with the same brand and version name already being present means
                        // this version was downloaded before, so the user is asked whether to use
                        // it or download it again.
                        if (downloadFile.exists()) {
                            if (downTishiDialog == null) {
                                getDownTiShiDialog()
                            }
                            downTishiDialog!!.show()
                            return@pathJson
                        }
                        com.alnenex.app.utils.FileUtils.deleteFile(cacheDir)
                        binding.pb.setVisibility(View.VISIBLE)
                        binding.tvPbMsg.visibility = View.VISIBLE
                        binding.llUpdate.visibility = View.VISIBLE
                        when (type) {
                            1 -> binding.tvPbMsg.setText(R.string.audio_downloading)
                            2 -> binding.tvPbMsg.setText(R.string.resource_downloading)
                            else -> binding.tvPbMsg.setText(R.string.data_downloading)
                        }
                        // Puts the screen into the downloading state: next stays disabled until
                        // success, cancel is enabled, and start is hidden so it cannot be pressed
                        // again.
                        binding.tvNext.isEnabled = false
                        binding.tvCancel.isEnabled = true
                        binding.tvCancel.setText(R.string.label_cancel)
                        binding.llStart.visibility = View.GONE
                        binding.tvStart.visibility = View.GONE
                        binding.iv.isEnabled = false
                        binding.iv.setImageResource(R.mipmap.icon_download_data)
                        Thread { download(downloadFile) }.start()
                    }
                } else {
                    hideLoding()
                    AppUtils.startWiFiActivity(this@DataUpdateActivity)
                    Toast.makeText(this@DataUpdateActivity, getString(R.string.cur_net_not_canuser), Toast.LENGTH_SHORT).show()
                    return@isNetworkOnline1
                }
            }
        } else if (id == R.id.tv_next) {
            // When the WiFi callback reports true, the SD card state is read from the camera;
            // otherwise the user is sent to connect the device, with type 2 and the update kind
            // passed as type2.
            NetHelper.check_WiFi_sw_en { isWifi ->
                if (isWifi) {
                    checkHasSdCard()
                } else {
                    val i = Intent(this@DataUpdateActivity, ConnectDeviceActivity::class.java)
                    i.putExtra("type", 2)
                    i.putExtra("type2", type)
                    startActivity(i)
                }
            }
        } else if (id == R.id.tv_cancel) {
            // After a failure this button reads "retry" and restarts the download with the dataUrl
            // and fileName already chosen, without refreshing the config.
            if (isDowningFailed) {
                NetUtils.isNetworkOnline1 { isOnline ->
                    if (isOnline) {
                        val cacheDir = com.alnenex.app.utils.FileUtils.createTmpFile()
                        val downloadFile = File(cacheDir, fileName!!)
                        if (downloadFile.exists()) {
                            if (downTishiDialog == null) {
                                getDownTiShiDialog()
                            }
                            downTishiDialog!!.show()
                            return@isNetworkOnline1
                        }
                        com.alnenex.app.utils.FileUtils.deleteFile(cacheDir)
                        binding.pb.setVisibility(View.VISIBLE)
                        binding.tvPbMsg.visibility = View.VISIBLE
                        binding.llUpdate.visibility = View.VISIBLE
                        when (type) {
                            1 -> binding.tvPbMsg.setText(R.string.audio_downloading)
                            2 -> binding.tvPbMsg.setText(R.string.resource_downloading)
                            else -> binding.tvPbMsg.setText(R.string.data_downloading)
                        }
                        binding.tvNext.isEnabled = false
                        binding.tvCancel.isEnabled = true
                        binding.tvCancel.setText(R.string.label_cancel)
                        binding.llStart.visibility = View.GONE
                        binding.tvStart.visibility = View.GONE
                        binding.iv.isEnabled = false
                        binding.iv.setImageResource(R.mipmap.icon_download_data)
                        Thread { download(downloadFile) }.start()
                    } else {
                        AppUtils.startWiFiActivity(this@DataUpdateActivity)
                        Toast.makeText(this@DataUpdateActivity, getString(R.string.cur_net_not_canuser), Toast.LENGTH_SHORT).show()
                        return@isNetworkOnline1
                    }
                }
            } else {
                // While a download runs or none has failed, pressing cancel asks for confirmation
                // through the shared cancel dialog.
                if (tishiDialog == null) {
                    getTishiDialog()
                }
                tishiDialog!!.show()
            }
        }
    }

    private fun getTishiDialog() {
        // Confirming stops the DownloadUtil transfer, restores the start layout with next and
        // cancel disabled, and clears isDowning so back navigation finishes normally again.
        tishiDialog = DialogUtil.getTiShiDialog(this, getString(R.string.sure_cancel_downloading_file), {
            DownloadUtil.get().cancelDownLoad()
            binding.pb.setVisibility(View.GONE)
            binding.tvPbMsg.visibility = View.GONE
            binding.llUpdate.visibility = View.GONE
            binding.tvNext.isEnabled = false
            binding.tvCancel.isEnabled = false
            binding.tvCancel.setText(R.string.label_cancel)
            binding.llStart.visibility = View.VISIBLE
            binding.tvStart.visibility = View.VISIBLE
            binding.iv.isEnabled = true
            isDowning = false
        }, null)
    }

    /**
     * The hardware back key follows the same rule as the title back button: while downloading it
     * is consumed and the cancel confirmation is shown.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && isDowning) {
            if (tishiDialog == null) {
                getTishiDialog()
            }
            tishiDialog!!.show()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun getDownTiShiDialog() {
        // The dialog message depends on type, falling back to the data wording for any type other
        // than 1 and 2.
        var id = R.string.local_data_new_version
        if (type == 1) {
            id = R.string.local_audio_new_version
        } else if (type == 2) {
            id = R.string.local_resource_new_version
        }
        downTishiDialog = DialogUtil.getDownTiShiDialog(this, object : IDownLoadListener {
            // "Use the existing file" continues exactly as the next button does, skipping the
            // download.
            override fun update() {
                NetHelper.check_WiFi_sw_en { isWifi ->
                    if (isWifi) {
                        checkHasSdCard()
                    } else {
                        val i = Intent(this@DataUpdateActivity, ConnectDeviceActivity::class.java)
                        i.putExtra("type", 2)
                        i.putExtra("type2", type)
                        startActivity(i)
                    }
                }
            }

            // "Download again" deletes the existing file and downloads it afresh; unlike the start
            // path, it does not clear the temp directory first.
            override fun download() {
                val cacheDir = com.alnenex.app.utils.FileUtils.createTmpFile()
                val downloadFile = File(cacheDir, fileName!!)
                binding.pb.setVisibility(View.VISIBLE)
                binding.tvPbMsg.visibility = View.VISIBLE
                when (type) {
                    1 -> binding.tvPbMsg.setText(R.string.audio_downloading)
                    2 -> binding.tvPbMsg.setText(R.string.resource_downloading)
                    else -> binding.tvPbMsg.setText(R.string.data_downloading)
                }
                binding.llUpdate.visibility = View.VISIBLE
                binding.tvNext.isEnabled = false
                binding.tvCancel.isEnabled = true
                binding.tvCancel.setText(R.string.label_cancel)
                binding.llStart.visibility = View.GONE
                binding.tvStart.visibility = View.GONE
                binding.iv.isEnabled = false
                if (downloadFile.exists()) {
                    downloadFile.delete()
                }
                binding.iv.setImageResource(R.mipmap.icon_download_data)
                Thread { this@DataUpdateActivity.download(downloadFile) }.start()
            }

            override fun cancel() {
            }
        }, id)
    }

    private fun download(downloadFile: File) {
        // Flags are set before the request starts, so back and cancel treat the download as
        // running from this point.
        isDowning = true
        isDowningFailed = false
        DownloadUtil.get().download(dataUrl, downloadFile.absolutePath, "", object : DownloadUtil.OnDownloadListener {
            // On success, the message switches to the next-step text for the current type, next
            // becomes available and cancel is disabled; the controller is then told through
            // postDataSizeListener.
            override fun onDownloadSuccess(file: File) {
                when (type) {
                    1 -> binding.tvPbMsg.text = getString(R.string.next4)
                    2 -> binding.tvPbMsg.text = getString(R.string.next5)
                    else -> binding.tvPbMsg.text = getString(R.string.next1)
                }
                binding.tvNext.isEnabled = true
                binding.tvCancel.isEnabled = false
                isDowning = false
                controller.postDataSizeListener()
            }

            override fun onDownloading(progress: Int) {
                // The progress value from DownloadUtil is written straight into the progress bar.
                binding.pb.progress = progress
            }

            // On failure the icon changes to the failed image and cancel is re-enabled, labelled
            // as retry, which onClick routes through the isDowningFailed branch.
            override fun onDownloadFailed(e: Exception) {
                isDowning = false
                binding.iv.setImageResource(R.mipmap.icon_download_data_fail)
                isDowningFailed = true
                binding.tvPbMsg.setText(R.string.download_failed)
                binding.tvCancel.isEnabled = true
                binding.tvCancel.setText(R.string.retry1)
            }
        })
    }

    private fun checkHasSdCard() {
        showLoading(true)
        // Builds the camera command URL for the "Camera.Menu.SD0" query and sets it as the Net
        // base URL, so the GET below goes to that command.
        val command = CameraCommand.commandGetCameraUrl("Camera.Menu.SD0").toString()
        Net.getInstance().baseUrl = command
        startRequestNetData(getService().get(), object : OnRecvDataListener<String> {
            override fun onRecvData(result: String?) {
                // The reply must contain "OK"; only the first line starting with "Camera.Menu.SD0"
                // is read. For example, "Camera.Menu.SD0=READY" opens the device update screen,
                // "Camera.Menu.SD0=ERROR" shows the no-card toast, and any other state does
                // nothing.
                if (result != null && result.contains("OK")) {
                    for (line in result.split("\n".toRegex()).toTypedArray()) {
                        if (line.startsWith("Camera.Menu.SD0")) {
                            val state = line.replace("Camera.Menu.SD0=", "")
                            if (state.startsWith("ERROR", ignoreCase = true)) {
                                Toast.makeText(this@DataUpdateActivity, getString(R.string.no_card), Toast.LENGTH_SHORT).show()
                                return
                            } else if (state.startsWith("READY", ignoreCase = true)) {
                                val i = Intent(this@DataUpdateActivity, UpdateDataDeviceActivity::class.java)
                                i.putExtra("type", 2)
                                i.putExtra("type2", type)
                                startActivity(i)
                            }
                            break
                        }
                    }
                }
            }

            override fun onError(e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@DataUpdateActivity, getString(R.string.message_fail_get_info), Toast.LENGTH_SHORT).show()
            }

            // Hides the loading indicator that checkHasSdCard showed before the request.
            override fun onComplate() {
                hideLoding()
                super.onComplate()
            }
        })
    }
}
