/*
 * Runs the firmware update screen. A tap on start checks the network, refreshes the config and
 * reads the ROM URL and version from it, then downloads the firmware into a temp directory on a
 * background thread. Once the file is complete, the Next step confirms the device is reachable
 * over Wi-Fi, queries its SD card state and opens the device-side update screen. The `romUrl` and
 * `fileName` set by the start path are reused by retry, Next and the download dialog, so start
 * must succeed first. The `isDowning` and `isDowningFailed` flags decide how back, cancel and
 * retry behave, and every dialog is built on first use and then cached.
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
import com.alnenex.app.databinding.ActivityFirmwareUpdateBinding
import com.alnenex.app.databinding.DialogTishi1LayoutBinding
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

class FirmwareUpdateActivity : BaseActivity(), View.OnClickListener{
    /**
     * True from the moment `download` starts until success, failure or a confirmed cancel; while
     * it is true, back navigation asks for confirmation instead of finishing.
     */
    private var isDowning = false
    /**
     * Set only by `onDownloadFailed`; it turns `tvCancel` into a retry button, and each new
     * `download` clears it.
     */
    private var isDowningFailed = false
    /**
     * Offered when the target file already exists, letting the user go on to the update or
     * download again.
     */
    private var downTishiDialog:Dialog? = null
    /**
     * Built from "rom", the cached brand and `dvrRomVersionCode`, e.g. brand "A" and code "105"
     * give "romA105.bin", or "romA105.zip" when `is8629Brand` is true.
     */
    var fileName:String?=null
    var romUrl:String?=null
    private var tishiDialog: Dialog? = null
    var dialogTishiLayoutBinding: DialogTishi1LayoutBinding? = null
    /**
     * Shown when Next is pressed but the downloaded file is too small to count as complete.
     */
    var tishiDialog2: Dialog? = null

    override fun getContentView(): View {
        binding = initView(R.layout.activity_firmware_update)
        return binding.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(R.mipmap.nav_icon_back, null,
            getString(R.string.user_ota_update), null, null, object : OnTitleClickListener {
                override fun onLeftClick() {
                    // While a download runs, leaving goes through the same cancel confirmation as
                    // the back key in `onKeyUp`.
                    if (isDowning) {
                        if (tishiDialog == null)
                            getTishiDialog()
                        tishiDialog!!.show()
                    } else
                        finish()

                }

                override fun onRightClick() {
                }
            }, true);
    }

    override fun initData() {
        // The flag holds for as long as this window is shown, covering both the download and the
        // device hand-off.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initListener() {
        binding.iv.setOnClickListener(this)
        binding.tvStart.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The start text and the icon share one path; the icon is disabled once a download
            // begins, so it cannot start a second thread.
            R.id.tv_start, R.id.iv -> {
                showLoading1(true)
                // When offline, the user is sent to Wi-Fi settings and nothing is fetched.
                NetUtils.isNetworkOnline1 {
                    if (it) {
                        showLoading1(true)
                        // `pathJson` refreshes the config, and its callback then reads the result
                        // back from the "config" cache entry.
                        NetHelper.pathJson(true){
                            hideLoding()
                            val configJson = CacheUtils.getString("config")
                            // With no cached config, `romUrl` and `fileName` keep their earlier
                            // values, which are null on a first attempt, so the check below shows
                            // the "not opened" toast.
                            if (!TextUtils.isEmpty(configJson)) {
                                val json = JSONObject(configJson)
                                romUrl = json.getString("romUrl")
                                val brand = CacheUtils.getString(BaseApplication.instance,"brand",StringUtil.getDefaultBrandStr())
                                if(StringUtils.is8629Brand())
                                    fileName = "rom"+brand+json.getString("dvrRomVersionCode")+".zip"
                                else
                                    fileName = "rom"+brand+json.getString("dvrRomVersionCode")+".bin"
                            }
                            // Only a URL starting with "http", in any case, leads to a download;
                            // this also covers "https".
                            if (TextUtils.isEmpty(romUrl) || !romUrl!!.startsWith("http", true)) {
                                Toast.makeText(this, resources.getString(R.string.this_model_has_not_yet_opened_the_upgrade_service), Toast.LENGTH_SHORT).show()
                            } else {
                                val fileDir = FileUtils.createTmpFile()
                                val file = File(fileDir, fileName)
                                // A file with the current name means this version is already on
                                // disk, so a dialog is offered instead of a new download.
                                if (file.exists()) {
                                    if (downTishiDialog == null)
                                        getDownTiShiDialog()
                                    downTishiDialog!!.show()
                                } else {
                                    // Otherwise the whole temp directory is emptied, which removes
                                    // files left from other versions before the new one is
                                    // written.
                                    FileUtils.deleteFile(fileDir)
                                    binding.pb.visibility = View.VISIBLE
                                    binding.tvPbMsg.visibility = View.VISIBLE
                                    binding.llUpdate.visibility = View.VISIBLE
                                    binding.tvPbMsg.setText(R.string.firmware_downloading);
                                    // Next stays disabled until `onDownloadSuccess` enables it.
                                    binding.tvNext.isEnabled = false
                                    binding.tvCancel.isEnabled = true
                                    binding.tvCancel.setText(R.string.label_cancel)
                                    binding.llStart.visibility = View.GONE
                                    binding.tvStart.visibility = View.GONE
                                    binding.iv.isEnabled = false
                                    binding.iv.setImageResource(R.mipmap.icon_download_firmware)
                                    Thread{download(file)}.start()
                                }
                            }
                        }
                    } else {
                        hideLoding()
                        AppUtils.startWiFiActivity(this)
                        Toast.makeText(
                            this,
                            getString(R.string.cur_net_not_canuser),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // The 1 MB floor is skipped when `NetHelper.isDianzigou()` is true.
            R.id.tv_next -> {
                // a firmware file under 1 MB is treated as not downloaded
                if (!NetHelper.isDianzigou() && File(
                        FileUtils.createTmpFile(),
                        fileName
                    ).length() < 1024 * 1024
                ) {
                    if (tishiDialog2 == null)
                        initTishiDialog()
                    tishiDialog2!!.show()
                } else {
                    // A true result means the device Wi-Fi check passed, so the SD card is
                    // queried; otherwise Wi-Fi settings and the device connection screen, with
                    // type 1, are opened.
                    NetHelper.check_WiFi_sw_en {
                        if (it) checkHasSdCard() else {
                            AppUtils.startWiFiActivity(this)
                            val intent = Intent(
                                this,
                                ConnectDeviceActivity::class.java
                            )
                            intent.putExtra("type", 1)
                            startActivity(intent)
                        }
                    }
                }
            }

            // This button means cancel during a download and retry after a failure, chosen by
            // `isDowningFailed`.
            R.id.tv_cancel ->{
                // Retry repeats the start path without refreshing the config, so it reuses
                // `romUrl` and `fileName` from the failed attempt.
                if(isDowningFailed){
                    NetUtils.isNetworkOnline1 {
                        if(it){
                            val fileDir = FileUtils.createTmpFile()
                            // In the branch where the file exists, this upgrade icon stays; the
                            // other branch replaces it with the download icon.
                            binding.iv.setImageResource(R.mipmap.icon_upgrade_firmware)
                            val file = File(fileDir, fileName)
                            if (file.exists()) {
                                if (downTishiDialog == null)
                                    getDownTiShiDialog()
                                downTishiDialog!!.show()
                            } else {
                                FileUtils.deleteFile(fileDir)
                                binding.pb.visibility = View.VISIBLE
                                binding.tvPbMsg.visibility = View.VISIBLE
                                binding.llUpdate.visibility = View.VISIBLE
                                binding.tvPbMsg.setText(R.string.firmware_downloading)
                                binding.tvNext.isEnabled = false
                                binding.tvCancel.isEnabled = true
                                binding.tvCancel.setText(R.string.label_cancel)
                                binding.llStart.visibility = View.GONE
                                binding.tvStart.visibility = View.GONE
                                binding.iv.isEnabled = false
                                binding.iv.setImageResource(R.mipmap.icon_download_firmware)
                                Thread{download(file)}.start()
                            }
                        }else{
                            AppUtils.startWiFiActivity(this)
                            Toast.makeText(
                                this,
                                getString(R.string.cur_net_not_canuser),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }else{
                    // When no download has failed, the tap asks to confirm cancelling the download
                    // in progress.
                    if (tishiDialog == null) {
                        getTishiDialog()
                    }
                    tishiDialog!!.show()
                }
            }
        }
    }

    /**
     * On confirm, stops the `DownloadUtil` download and returns the layout to its start state,
     * with both Next and Cancel disabled; `isDowningFailed` is left as it was.
     */
    private fun getTishiDialog() {
        tishiDialog = DialogUtil.getTiShiDialog(this, getString(R.string.sure_cancel_downloading_file),
            { view: View? ->
                DownloadUtil.get().cancelDownLoad()
                binding.pb.visibility = View.GONE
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
     * Back is consumed only while a download runs; otherwise the default handling finishes the
     * activity.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && isDowning) {
            if (tishiDialog == null)
                getTishiDialog()
            tishiDialog!!.show()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun getDownTiShiDialog() {
        downTishiDialog = DialogUtil.getDownTiShiDialog(this, object : IDownLoadListener {
            // Takes the same device path as Next, except that it opens the connection screen
            // without first opening Wi-Fi settings.
            override fun update() {
                NetHelper.check_WiFi_sw_en {
                    if (it){
                        checkHasSdCard()
                    }else{
                        val intent = Intent(this@FirmwareUpdateActivity, ConnectDeviceActivity::class.java)
                        intent.putExtra("type", 1)
                        startActivity(intent)
                    }
                }
            }

            // Deletes the existing file before downloading, so the new copy is written fresh
            // rather than added to the old one.
            override fun download() {
                val fileDir = FileUtils.createTmpFile()
                val file = File(fileDir, fileName)
                binding.pb.visibility = View.VISIBLE
                binding.tvPbMsg.visibility = View.VISIBLE
                binding.tvPbMsg.setText(R.string.firmware_downloading);
                binding.llUpdate.visibility = View.VISIBLE;
                binding.tvNext.isEnabled = false
                binding.tvCancel.isEnabled = true
                binding.tvCancel.setText(R.string.label_cancel)
                binding.llStart.visibility = View.GONE
                binding.tvStart.visibility = View.GONE
                binding.iv.isEnabled = false
                if(file.exists())
                    file.delete()
                binding.iv.setImageResource(R.mipmap.icon_download_firmware)
                Thread{download(file)}.start()
            }

            override fun cancel() {

            }
        }, R.string.local_new_version)
    }

    /**
     * Sets the flags before the request starts so that back and cancel see a running download at
     * once; `DownloadUtil` writes to the file's absolute path.
     */
    private fun download(file: File){
        isDowning = true
        isDowningFailed = false
        DownloadUtil.get().download(romUrl,file.absolutePath,"",object:
            DownloadUtil.OnDownloadListener{
            // Success swaps the buttons: Next turns on and Cancel turns off, so the finished file
            // cannot be cancelled.
            override fun onDownloadSuccess(file: File?) {
                binding.tvPbMsg.text = getString(R.string.next2)
                binding.tvNext.isEnabled = true
                binding.tvCancel.isEnabled = false
                isDowning = false
                controller.postDataSizeListener()
            }

            // The reported progress value is put on the bar unchanged.
            override fun onDownloading(progress: Int) {
                binding.pb.progress = progress
            }

            // Failure keeps Next disabled and turns Cancel into a retry button, which leads to the
            // retry branch in `onClick`.
            override fun onDownloadFailed(e: Exception?) {
                isDowning = false
                isDowningFailed = true
                binding.iv.setImageResource(R.mipmap.icon_download_data_fail)
                binding.tvPbMsg.setText(R.string.download_failed)
                binding.tvCancel.isEnabled = true
                binding.tvCancel.setText(R.string.retry1)
            }
        })
    }

    /**
     * Points the shared `Net` base URL at the camera's "Camera.Menu.SD0" command before the GET,
     * so the request goes to the device rather than the earlier server.
     */
    private fun checkHasSdCard() {
        showLoading(true)
        Net.getInstance().baseUrl = CameraCommand.commandGetCameraUrl("Camera.Menu.SD0").toString()
        startRequestNetData(
            service.get(),
            object : OnRecvDataListener<String?> {
                override fun onRecvData(result: String?) {
                    // Only a reply containing "OK" is parsed, line by line, e.g.
                    // "Camera.Menu.SD0=READY" opens `UpdateDataDeviceActivity` and
                    // "Camera.Menu.SD0=ERROR" shows the no-card toast; any other status does
                    // nothing.
                    if (result != null && result.contains("OK")) {
                        val lines = result.split("\n".toRegex()).toTypedArray()
                        for (line in lines) {
                            if (line.startsWith("Camera.Menu.SD0")) {
                                val staus = line.replace("Camera.Menu.SD0=", "")
                                if (staus.startsWith("ERROR", ignoreCase = true)) {
                                    Toast.makeText(this@FirmwareUpdateActivity, getString(R.string.no_card), Toast.LENGTH_SHORT).show()
                                    return
                                } else if (staus.startsWith("READY", ignoreCase = true)) {
                                    val intent = Intent(this@FirmwareUpdateActivity, UpdateDataDeviceActivity::class.java)
                                    intent.putExtra("type", 1)
                                    startActivity(intent)
                                }
                                // Only the first SD0 line is examined.
                                break
                            }
                        }
                    }
                }

                override fun onError(e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this@FirmwareUpdateActivity, getString(R.string.message_fail_get_info), Toast.LENGTH_SHORT).show()
                }

                // Runs after both success and error, so the loading view shown in `checkHasSdCard`
                // is always hidden.
                override fun onComplate() {
                    hideLoding()
                    super.onComplate()
                }
            })
    }

    /**
     * Tells the user the file is not ready; confirming closes the dialog and opens
     * `DeviceUpgradActivity`.
     */
    private fun initTishiDialog() {
        dialogTishiLayoutBinding = initView(R.layout.dialog_tishi1_layout)
        tishiDialog2 = DialogUtil.getNewTiShiDialog(dialogTishiLayoutBinding)
        dialogTishiLayoutBinding!!.tvContent.text = resources.getString(R.string.get_the_brand_list_failed)
        dialogTishiLayoutBinding!!.tvSure.setOnClickListener {
            tishiDialog2!!.dismiss()
            startActivity(Intent(this@FirmwareUpdateActivity, DeviceUpgradActivity::class.java))
        }
    }

    /**
     * Assigned in `getContentView`, which has to run before any other member reads `binding`.
     */
    lateinit var binding: ActivityFirmwareUpdateBinding

}
