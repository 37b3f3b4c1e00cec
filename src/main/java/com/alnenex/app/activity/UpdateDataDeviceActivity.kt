/*
 * Sends an update file that is already in the phone's temporary folder to the dashcam over the
 * camera's local HTTP server, and shows the progress. initData builds the file name from the
 * cached config and the type and type2 extras. It then takes one of three paths: a single OkHttp
 * multipart upload for 8629 brands; for NetHelper.isDianzigou(), a platform setting and a
 * Config.cgi request before the chunked upload; or the chunked upload straight away. doPost runs
 * on a worker thread and writes numbered chunk files that it posts one at a time. It resends a
 * chunk when the request fails or the reply contains 207. Message 1 on the main-looper handler
 * stops that loop and shows a failure dialog, and uploadFileSuccess opens the success screen
 * behind the BaseApplication.flag guard.
 */
package com.alnenex.app.activity

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.base.PageManager
import com.alnenex.app.databinding.ActivityUpdateDataDeviceBinding
import com.alnenex.app.databinding.DialogTishi1LayoutBinding
import com.alnenex.app.dv.CameraCommand
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.listener.ProgressListener
import com.alnenex.app.net.NetHelper
import com.alnenex.app.net.OkHttpTool
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.utils.DialogUtil
import com.alnenex.app.utils.FileUtils
import com.alnenex.app.utils.HttpPostMultipartUpload
import com.alnenex.app.utils.HttpPostProgressHandler
import com.alnenex.app.utils.StringUtil
import com.alnenex.app.utils.StringUtils
import com.alnenex.app.view.TitleView
import com.twy.mylibrary.main.ThreadPoolManager
import com.twy.network.business.Net
import com.twy.network.interfaces.OnRecvDataListener

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.HashMap

import okhttp3.OkHttpClient
import okhttp3.Request

import org.apache.http.HttpResponse
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.mime.HttpMultipartMode
import org.apache.http.entity.mime.content.FileBody
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.params.HttpParams
import org.apache.http.protocol.BasicHttpContext
import org.json.JSONObject

class UpdateDataDeviceActivity : BaseActivity() {

    var binding: ActivityUpdateDataDeviceBinding? = null
    var romUrl : String?= null
    /**
     * Name of the update file in the temporary folder, built in initData as prefix + brand +
     * version code + .zip or .bin.
     */
    var fileName : String ? = null
    var brand : String = ""
    /**
     * Update kind from the "type" extra, judged by the titles initData sets: 1 firmware, 2 one of
     * the data-type files chosen by type2, 3 radar. It defaults to 1 and also picks the chunk base
     * name and the Config.cgi property.
     */
    var type : Int = 1
    /**
     * Used only when type is 2: 1 means audio, 2 means resource, and any other value, including
     * the default 0, means the data file.
     */
    var type2 : Int = 0

    var dialogTishiLayoutBinding: DialogTishi1LayoutBinding? = null


    /** 提示框   */
    var tishiDialog: Dialog? = null
    /**
     * Set true when the upload thread starts and false by either back action. doPost checks it
     * after each chunk and, once it is false, closes the file, calls reporter.cancel and returns.
     */
    private var postRun = false

    /**
     * Bound to the main looper so that message 1, sent from doPost's worker thread or from an
     * OkHttp callback, builds and shows the dialog on the UI thread.
     */
    var handler: Handler

    init {
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1) {
                    // Message 1 reports a failed transfer: the per-chunk upload timeout, a chunk
                    // that could not be read or written, or a failed single upload. The dialog is
                    // shown only while this page is in front, but transferOk is cleared regardless so
                    // the upload loop stops.
                    if (PageManager.getCurrentActivity() is UpdateDataDeviceActivity) {
                        transferOk = false
                        //超时
                        if (tishiDialog == null) {
                            initTishiDialog()
                        }
                        tishiDialog!!.show()
                    }
                }
            }
        }
    }

    override fun getContentView(): View {
        binding = initView(R.layout.activity_update_data_device)
        return binding!!.root
    }

    override fun initHeader(title: TitleView?) {
        title!!.showTitleView(R.mipmap.nav_icon_back,null,getString(R.string.update_firmware),null,null,object : OnTitleClickListener{
            override fun onLeftClick() {
                // Clearing postRun before finishing makes a running chunk loop stop after its
                // current chunk instead of going on posting to the camera.
                postRun = false
                finish()
            }
            override fun onRightClick() {}
        },true)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Same stop signal as the title's back button.
                postRun = false
        }
        return super.onKeyUp(keyCode, event)
    }


    override fun initListener() {
    }

    override fun initData() {
        // Keeps the screen on while this page is shown during the transfer.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Resets the once-only guard checked in uploadFileSuccess, so the success screen can open
        // for this transfer.
        BaseApplication.flag = false
        type = intent.getIntExtra("type",1)
        type2 = intent.getIntExtra("type2",0)
        val configJson = CacheUtils.getString("config")
        // With no cached config, no title is set and nothing is sent. JSONObject.getString throws
        // JSONException if a key is missing.
        if (!TextUtils.isEmpty(configJson)){
            val jsonObject = JSONObject(configJson)
            romUrl = jsonObject.getString("romUrl")
            brand = CacheUtils.getString(BaseApplication.instance, "brand", StringUtil.getDefaultBrandStr())
            when(type){
                1->{
                    rtBinding!!.title.setTitle(getString(R.string.update_firmware))
                    binding!!.tvPbMsg.text = getString(R.string.firmware_sending_version)
                    binding!!.tvMsg.text = getString(R.string.update_firmware_ing)
                    binding!!.iv.setImageResource(R.mipmap.icon_upgrade_firmware)
                    // 8629 brands get a .zip and the others a .bin. For example, brand A with
                    // dvrRomVersionCode 105 gives romA105.bin.
                    if (StringUtils.is8629Brand()){
                        fileName= "rom$brand${jsonObject.getString("dvrRomVersionCode")}.zip"
                    }else{
                        fileName= "rom$brand${jsonObject.getString("dvrRomVersionCode")}.bin"
                    }
                }
                2->{
                    when (type2) {
                        1 -> {
                            fileName = "audio$brand${jsonObject.getString("audioVersionCode")}.bin"
                            rtBinding!!.title.setTitle(getString(R.string.update_audio))
                            binding!!.tvPbMsg.text = getString(R.string.audio_sending_version)
                            binding!!.tvMsg.text = getString(R.string.update_audio_ing)
                        }
                        2 -> {
                            fileName = "resource$brand${jsonObject.getString("resourceVersionCode")}.bin"
                            rtBinding!!.title.setTitle(getString(R.string.update_resource))
                            binding!!.tvPbMsg.text = getString(R.string.resource_sending_version)
                            binding!!.tvMsg.text = getString(R.string.update_resource_ing)
                        }
                        else -> {
                            if (StringUtils.is8629Brand()){
                                fileName = "data$brand${jsonObject.getString("dataRomVersionCode")}.zip"
                            }else{
                                fileName = "data$brand${jsonObject.getString("dataRomVersionCode")}.bin"
                            }
                            rtBinding!!.title.setTitle(getString(R.string.update_data))
                            binding!!.tvPbMsg.text = getString(R.string.data_sending_version)
                            binding!!.tvMsg.text = getString(R.string.update_data_ing)
                        }
                    }
                    binding!!.iv.setImageResource(R.mipmap.icon_upgrade_data)
                }
                3->{
                    rtBinding!!.title.setTitle(getString(R.string.update_radar))
                    binding!!.tvPbMsg.text = getString(R.string.radar_sending_version)
                    binding!!.tvMsg.text = getString(R.string.update_radar_ing)
                    binding!!.iv.setImageResource(R.mipmap.icon_upgrade_data)
                    if (StringUtils.is8629Brand()){
                        fileName= "radar$brand${jsonObject.getString("radarVersionCode")}.zip"
                    }else{
                        fileName= "radar$brand${jsonObject.getString("radarVersionCode")}.bin"
                    }
                }
            }
            // A file is sent only if it already exists in the temporary folder. If it is missing,
            // the page stays as it is, with no upload and no message.
            val tmpDir = FileUtils.createTmpFile()
            val file = File(tmpDir, fileName!!)
            if (file.exists()) {
                if (StringUtils.is8629Brand()){
                    doPost2(file)
                }else{
                    if (NetHelper.isDianzigou()){
                        setPlatform(file)
                    }else{
                        startUpload(file)
                    }
                }
            }
        }
    }

    /**
     * doPost blocks on network calls, so it runs on its own thread. postRun is set on that thread
     * so that the back actions can stop the loop.
     */
    private fun startUpload( file :File){
        Thread {
            postRun = true
            doPost(
                file.absolutePath,
                object : HttpPostProgressHandler {
                    override fun cancel() {}
                    override fun postStatusReport(
                        totalPostSize: Long
                    ) {
                    }
                    override fun uploadFileSuccess() {
                        // The flag lets the success screen open once, although doPost can post
                        // uploadFileSuccess both from its finally block and from the 10-second
                        // delayed check.
                        if (!BaseApplication.flag) {
                        BaseApplication.flag = true
                        val intent = Intent(
                            this@UpdateDataDeviceActivity,
                            UpdataDeviceSuccessActivity::class.java
                        )
                        intent.putExtra("type",type)
                        intent.putExtra("type2",type2)
                        startActivity(intent)
                    }
                    }
                    override fun setPostDataSize(
                        contentLength: Long
                    ) {
                    }
                }
            )
        }.start()
    }

    /**
     * Sends the whole file in one multipart field named "file" to the camera's /action/upload,
     * with no chunks and no resend on 207.
     */
    private fun doPost2(file: File) {
        val url = "http://" + CameraCommand.getCameraIp() + "/action/upload"
        val fileMap = HashMap<String, File>()
        fileMap["file"] = file
        OkHttpTool.uploadinghttpPostWithFile(url,null, fileMap, object : ProgressListener{
            override fun onProgress(
                currentBytes: Long,
                contentLength: Long,
                isComplate: Boolean
            ) {
                runOnUiThread {
                    // Percent of bytes sent. For example, 50000 of 200000 gives 25. The float
                    // division keeps it from truncating to 0 before the multiply.
                    binding!!.pb.progress = (currentBytes.toFloat() / contentLength * 100).toInt()
                    Log.i("twy", "progress------" + binding!!.pb.progress)
                }
            }

        }, object : OkHttpTool.ResponseCallback{
            override fun onResponse( isSuccess: Boolean,responseCode: Int,response: String?, exception: Exception?) {
                Log.d("Upload", "Result:  ,code:$responseCode")
                // The camera's reply, not the bytes sent, decides between the result screen and
                // the transfer-failed dialog.
                if (!isSuccess) {
                    handler.sendEmptyMessage(1)
                    return
                }
                // Unlike startUpload, this path opens the success screen without checking
                // BaseApplication.flag.
                runOnUiThread {
                    val intent =
                        Intent(
                            this@UpdateDataDeviceActivity,
                            UpdataDeviceSuccessActivity::class.java
                        )
                    intent.putExtra("type",type)
                    intent.putExtra("type2",type2)
                    startActivity(intent)
                }
            }
        })
    }
    /**
     * Sets the camera's platform property to android, then runs config after a fixed 2 seconds.
     * That wait is timed on the main handler and does not depend on whether the request finished.
     */
    private fun setPlatform(file:File){
        showLoading(true)
        ThreadPoolManager.getInstance().threadPoolExecutor.execute {
            val request = Request.Builder()
                .url("http://" + CameraCommand.getCameraIp() + "/cgi-bin/Config.cgi?action=set&property=platform&value=android")
                .build()
            val okHttpClient = OkHttpClient()
            try {
                // The reply is closed unread, so its status and body are never checked.
                okHttpClient.newCall(request).execute().close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        BaseApplication.handler.postDelayed(
            {
                config(file)
            },
            2000
        )
    }
    /**
     * Points the shared Net instance at the Config.cgi get property that matches the update kind
     * (Updata.fw, audiodata, resource, edogdata or radar), then requests it.
     */
    private fun config(file: File) {
        when(type){
            1->{
                Net.getInstance().baseUrl =
                    "http://" + CameraCommand.getCameraIp() + "/cgi-bin/Config.cgi?action=get&property=Updata.fw"
            }
            2->{
                when(type2){
                    1->{
                        Net.getInstance().baseUrl =
                            "http://" + CameraCommand.getCameraIp() + "/cgi-bin/Config.cgi?action=get&property=Updata.audiodata"
                    }
                    2->{
                        Net.getInstance().baseUrl =
                            "http://" + CameraCommand.getCameraIp() + "/cgi-bin/Config.cgi?action=get&property=Updata.resource"
                    }
                    else->{
                        Net.getInstance().baseUrl =
                            "http://" + CameraCommand.getCameraIp() + "/cgi-bin/Config.cgi?action=get&property=Updata.edogdata"
                    }
                }
            }
            3->{
                Net.getInstance().baseUrl =
                    "http://" + CameraCommand.getCameraIp() + "/cgi-bin/Config.cgi?action=get&property=Updata.radar"
            }
        }
        // Only onComplate starts the chunked upload and hides the loading view shown in
        // setPlatform; onRecvData and onError do nothing.
        startRequestNetData(
            getService().get(),
            object : OnRecvDataListener<String> {
                override fun onRecvData(data: String?) {
                }

                override fun onComplate() {
                    startUpload(file)
                    hideLoding()
                }

                override fun onError(e: Exception?) {
                }
            }
        )
    }


    /**
     * 初始化传输失败的提示框
     */
    private fun initTishiDialog() {
        // The dialog is built on the first failure and reused for every later one.
        dialogTishiLayoutBinding = initView(R.layout.dialog_tishi1_layout)
        tishiDialog = DialogUtil.getNewTiShiDialog(dialogTishiLayoutBinding)
        dialogTishiLayoutBinding!!.tvContent.text =
            resources.getString(R.string.transfer_failed_please_try_again)
        dialogTishiLayoutBinding!!.tvSure.setOnClickListener {
            // Confirming closes the dialog and calls PageManager.finishOtherActivity, leaving the
            // update pages.
            tishiDialog!!.dismiss()
            PageManager.finishOtherActivity()
        }
    }
    /** 上传超时或分片读写失败后置为 false，停止分片上传 */
    private var transferOk = true

    private fun doPost(filePath: String?, reporter: HttpPostProgressHandler?) {
        // Each chunk file goes in the temporary folder under a fixed base name for the update
        // kind, followed by a three-digit number.
        val tmpDir = FileUtils.createTmpFile()
        var chunkPath: String? = null
        when(type){
            1 ->{
                chunkPath =File(tmpDir, "SD_CarDV.bin").absolutePath
            }
            2->{
                chunkPath = when (type2) {
                    1 -> File(tmpDir, "audio.bin").absolutePath
                    2 -> File(tmpDir, "resource.bin").absolutePath
                    else -> File(tmpDir, "edogdata.bin").absolutePath
                }
            }
            3 ->{
                // For radar, the base name comes from the cached "radaFileName" value rather than
                // a fixed name.
                chunkPath =File(tmpDir, CacheUtils.getString("radaFileName")).absolutePath
            }
        }
        // 每个chunk为96K
        var chunkSize:Long = 98304
        // NetHelper.isDianzigou() uses 8192-byte chunks instead of the 98304-byte default set
        // above.
        if (NetHelper.isDianzigou()){
            chunkSize = 8192
        }
        // 拆分文件
        val file = File(filePath)
        println("File Size: " + file.length())
        var offset: Long = 0
        // Ceiling division. A 200000-byte file with 98304-byte chunks has 2 full chunks and a
        // 3392-byte remainder, so chunkCnt is 3.
        var chunkCnt =
            (file.length() / chunkSize).toInt()
        if ((file.length() % chunkSize).toInt() != 0) {
            ++chunkCnt
        }
        println("File cnt:$chunkCnt")
        val mainFile: RandomAccessFile
        try {
            mainFile = RandomAccessFile(file, "r")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            println("Main File not found:$filePath")
            return
        }
        // Sized for a full chunk; the shorter last chunk writes only its first chunkSize bytes.
        val buffer = ByteArray(chunkSize.toInt())
        // 当前分片序号，重传时不前进
        var i = 0
        // 分片文件名序号，仅在上传成功后递增
        var index = 0
        var isEnd = false
        // 非0时读取前先定位到offset（重传当前分片）
        var retry = 0
        // Ends after the last chunk (isEnd), or once transferOk is cleared (the 20-second timeout
        // message, or a chunk that could not be read or written). A retried chunk does not end
        // the loop, because i is held back and offset is not advanced.
        while (!isEnd && transferOk) {
            // Counts chunks started, not bytes. With 3 chunks, i values 0, 1 and 2 show 33, 66 and
            // 100.
            val progress = ((i + 1).toFloat() / chunkCnt.toFloat() * 100f).toInt()
            binding!!.pb.progress = progress
            if (binding!!.pb.progress >= 100 && retry == 0) {
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1)
                }
                // Once the last chunk starts (a resend keeps its timeout running), the pending
                // timeout is cleared and success is reported again 10 seconds later if by then
                // every chunk has gone through (index counts them).
                BaseApplication.handler.postDelayed({ if (index == chunkCnt) reporter!!.uploadFileSuccess() }, 10000)
            }
            // Only the last chunk is shorter, and chunkSize then keeps that remainder (3392 in the
            // example above).
            val currentSize = file.length() - offset
            if (currentSize < chunkSize) {
                chunkSize = currentSize
            }
            try {
                // A normal read continues from where the previous read left the file pointer. A
                // resend moves back to offset, which advances only after the camera accepts a
                // chunk.
                if (retry != 0) {
                    mainFile.seek(offset)
                }
                val readSize = mainFile.read(buffer, 0, chunkSize.toInt())
                val path: String
                // The number is index padded to three digits, and the last chunk also gets "end".
                // With base SD_CarDV.bin, three chunks become SD_CarDV.bin000, SD_CarDV.bin001 and
                // SD_CarDV.bin002end.
                if (i == chunkCnt - 1) {
                    path = if (index < 10) {
                        chunkPath + "00" + index + "end"
                    } else if (index < 100) {
                        chunkPath + "0" + index + "end"
                    } else {
                        chunkPath + index + "end"
                    }
                    isEnd = true
                } else {
                    path = if (index < 10) {
                        chunkPath + "00" + index
                    } else if (index < 100) {
                        chunkPath + "0" + index
                    } else {
                        chunkPath + index
                    }
                }
                // The chunk gets its own file because the multipart part is a FileBody. use closes
                // the stream before the upload reads the file.
                FileOutputStream(path).use { it.write(buffer, 0, chunkSize.toInt()) }
                Log.i("twy", path)
                val chunk = File(path)
                if (!chunk.exists()) {
                    println("File not found:$chunkPath")
                    return
                }
                val upload =
                    HttpPostMultipartUpload(
                        HttpMultipartMode.BROWSER_COMPATIBLE,
                        reporter
                    )
                // The part name is the chunk's file name without its folder, for example
                // SD_CarDV.bin001.
                val idx: Int = path.lastIndexOf("/") + 1
                val name = path.substring(idx, path.length)
                upload.addPart(name, FileBody(chunk))
                val postUrl = "http://" + CameraCommand.getCameraIp() + "/cgi-bin/FWupload.cgi"
                val post = HttpPost(postUrl)
                post.entity = upload
                if (reporter != null) {
                    BaseApplication.handler.post { reporter.setPostDataSize(upload.contentLength) }
                }
                // Connect and read timeouts of 30 seconds for this chunk's client; the 20-second
                // message below can end the transfer first.
                val httpParameters: HttpParams = BasicHttpParams()
                HttpConnectionParams.setConnectionTimeout(httpParameters, 30000) // 超时设置
                HttpConnectionParams.setSoTimeout(httpParameters, 30000)
                val mHttpClient: DefaultHttpClient = DefaultHttpClient(httpParameters)
                val context = BasicHttpContext()
                try {
                    // If execute has not returned after 20 seconds, message 1 clears transferOk
                    // and shows the dialog, so the loop ends after this attempt. A reply in time
                    // removes the message.
                    handler.sendEmptyMessageDelayed(1, 20 * 1000L)
                    val response: HttpResponse = mHttpClient.execute(post, context)
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1)
                    }
                    response.setHeader("Content-Type", "application/x-binary")
                    Log.i("twy", "Result:  ,code:" + response.statusLine)
                    val inputStream: InputStream = response.entity.content
                    val bytes: ByteArray = inputStream.readBytes()
                    val result: String = String(bytes, Charsets.UTF_8)
                    Log.i("twy", "Result:$result")
                    // Any reply whose text contains 207 causes a resend. i is stepped back so that
                    // the i++ at the end of the loop repeats it, and retry makes the next pass
                    // seek back to offset.
                    if (result.contains("207")) {
                        // 返回含207时重传当前分片
                        --i
                        retry = 1
                        isEnd = false
                    } else {
                        // On acceptance, offset moves by the bytes actually read, and index, which
                        // numbers the next chunk file, counts the accepted chunks.
                        offset += readSize.toLong()
                        index++
                        retry = 0
                    }
                } catch (e: Exception) {
                    // A request that throws is resent the same way as a 207 reply; no counter
                    // limits the attempts.
                    --i
                    retry = 1
                    isEnd = false
                    println("Failed for mHttpClient.execute :!!!")
                    e.printStackTrace()
                }
                // Each chunk has its own client, closed with its connection after the attempt.
                mHttpClient.connectionManager.shutdown()
                // The chunk file is deleted after every attempt, accepted or not, and a resend
                // writes it again from the main file.
                chunk.delete()
                println("offset: $offset")
                // Checked once per chunk, so a stop request takes effect only after the current
                // upload attempt has returned.
                if (!postRun) {
                    try {
                        mainFile.close()
                    } catch (e2: IOException) {
                        e2.printStackTrace()
                    }
                    BaseApplication.handler.post { reporter!!.cancel() }
                    return
                }
            } catch (e: IOException) {
                e.printStackTrace()
                println("Failed:!!!")
                try {
                    mainFile.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
                // The main file is closed, so the loop stops here and the failure is shown.
                transferOk = false
                handler.sendEmptyMessage(1)
            } finally {
                // Reports success once the last chunk has gone through (a resend steps i back
                // first), unless the transfer failed. The BaseApplication.flag check in
                // uploadFileSuccess keeps the success screen from opening more than once.
                if (i + 1 >= chunkCnt && transferOk) {
                    BaseApplication.handler.post { reporter!!.uploadFileSuccess() }
                }
            }
            i++
        }
        // Reached after the last chunk is accepted or once transferOk is cleared.
        try {
            mainFile.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }



}
