/*
 * Plays a video named by the intent extras, from a local file or from a copy downloaded into a
 * temp cache folder. initData drives everything: it starts a background prune of the cache through
 * check, installs the IJK media interface, and then either plays a local or already cached file at
 * once, or shows the remote thumbnail and starts the video only after the download reports
 * success. Without a thumb extra no player is set up. The fields tempDir, fileName and isDownFull
 * are shared between initData and the lifecycle callbacks, which release players and cancel a
 * download that has not finished.
 */
package com.alnenex.app.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.base.Constants
import com.alnenex.app.databinding.ActivityPlayerBinding
import com.alnenex.app.databinding.DialogShareImageBinding
import com.alnenex.app.entity.NoteBean
import com.alnenex.app.listener.ProgressListener
import com.alnenex.app.net.OkHttpTool
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.utils.FileUtils
import com.alnenex.app.view.JZMediaIjkplayer
import com.alnenex.app.view.TitleView
import com.twy.mylibrary.main.ThreadPoolManager
import com.zhy.base.fileprovider.FileProvider7

import java.io.File
import java.util.ArrayList
import java.util.Comparator
import java.util.Date

class PlayerActivity : BaseActivity() {
    /**
     * Assigned in getContentView; every later access uses !!, so it must be set before initData,
     * the dialog or the lifecycle callbacks touch it.
     */
    var binding: ActivityPlayerBinding? = null
    var saveImgDialog: Dialog? = null
    var saveImagBinding: DialogShareImageBinding? = null

    /**
     * Starts as the url extra; initData replaces it with the cached file path when a downloaded
     * copy exists, and the share dialog hands it to File(), so it must be a local path by then.
     */
    var url: String? = null

    override fun getContentView(): View {
        binding = initView(R.layout.activity_player)
        return binding!!.root
    }

    override fun initData() {
        check()
        isLocal = intent.getBooleanExtra("isLocal", false)
        // Shows only the loading state (spinner on, start and retry hidden) until a setUp call
        // starts playback.
        binding!!.video.loadingProgressBar.visibility = View.VISIBLE
        binding!!.video.startButton.visibility = View.GONE
        binding!!.video.mRetryLayout.visibility = View.GONE
        url = intent.getStringExtra("url")
        var thumb = intent.getStringExtra("thumb")
        Jzvd.setMediaInterface(JZMediaIjkplayer())
        if (!TextUtils.isEmpty(thumb)) {
            tempDir = FileUtils.createTmpFile("temp")
            // The cache name is the url's last path segment, e.g. ".../v/b.mp4" gives "b.mp4";
            // with no separator, lastIndexOf is -1 and the whole url is used.
            fileName = url!!.substring(url!!.lastIndexOf(File.separator) + 1)
            val targetFile = File(tempDir, fileName)
            // A copy left by an earlier download redirects both thumb and url to it, so the http
            // test below fails and the local branch plays it without downloading.
            if (targetFile.exists()) {
                thumb = targetFile.absolutePath
                url = thumb
            }
            binding!!.video.batteryLevel.visibility = View.GONE
            if (thumb!!.startsWith("http", true)) {
                // The thumbnail stays disabled until the download succeeds, where it is enabled
                // again.
                binding!!.video.thumbImageView.isEnabled = false
                Glide.with(this).asBitmap().load(thumb)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding!!.video.thumbImageView.setImageBitmap(resource)
                        }
                    })
                // Persists the file name with a not-full flag before downloading; the flag becomes
                // true only in the success callback.
                CacheUtils.setString("lastTempFileName", fileName)
                CacheUtils.setBoolean(BaseApplication.instance, "isLastTempFileFull", false)
                OkHttpTool.downloadFile(
                    tempDir,
                    url,
                    object : ProgressListener {
                        override fun onProgress(
                            currentBytes: Long,
                            contentLength: Long,
                            isComplate: Boolean
                        ) {
                            // Logs whole percent, e.g. 512 of 2048 bytes gives 25.
                            Log.i("twy---", "%" + (currentBytes * 1f / contentLength * 100).toInt())
                        }
                    },
                    object : OkHttpTool.ResponseCallback {
                        override fun onResponse(
                            isSuccess: Boolean,
                            responseCode: Int,
                            response: String?,
                            exception: Exception?
                        ) {
                            Log.i("twy---", "isSuccess:$isSuccess")
                            if (isSuccess) {
                                binding!!.video.thumbImageView.isEnabled = true
                                CacheUtils.setBoolean(
                                    BaseApplication.instance,
                                    "isLastTempFileFull",
                                    true
                                )
                                // Once set, onPause no longer cancels the download.
                                isDownFull = true
                                // The player calls are posted with runOnUiThread, so they run on
                                // the main thread whichever thread delivers the callback.
                                runOnUiThread {
                                    val file = File(tempDir, fileName)
                                    binding!!.video.setUp(file.absolutePath, "", Jzvd.SCREEN_WINDOW_NORMAL)
                                    binding!!.video.startVideo()
                                }
                            }
                        }
                    }
                )
            } else {
                // Local branch: the url (a path here) is played at once, and the thumb is loaded
                // as a File.
                binding!!.video.setUp(url, "", Jzvd.SCREEN_WINDOW_NORMAL)
                Glide.with(this).asBitmap().load(File(thumb))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding!!.video.thumbImageView.setImageBitmap(resource)
                        }
                    })
                binding!!.video.startVideo()
            }
        }
    }

    var tempDir: File? = null
    var fileName: String? = null
    var isLocal = false
    override fun initHeader(title: TitleView) {

    }

    var isDownFull = false
    override fun onPause() {
        super.onPause()
        try {
            // Release failures are swallowed so the download cancel below still runs.
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
        }
        // Only an unfinished download is cancelled, named by folder and file name.
        if (!isDownFull) OkHttpTool.cancelDownloadFile(tempDir, fileName)
    }

    override fun onBackPressed() {
        // When Jzvd.backPress returns true, the activity finishes directly and the default back
        // handling is skipped.
        if (Jzvd.backPress()) {
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding!!.video.removeAllViews()
        // Cancels by file name alone, whether or not the download had finished.
        OkHttpTool.cancelDownloadFile(fileName)
    }

    private fun getShareImagDialog() {
        saveImgDialog = Dialog(this, R.style.ActionSheetDialogStyle)
        saveImagBinding = initView(R.layout.dialog_share_image)
        saveImgDialog!!.setContentView(saveImagBinding!!.root)
        saveImgDialog!!.setCanceledOnTouchOutside(false)
        saveImagBinding!!.tvClose.setOnClickListener { saveImgDialog!!.dismiss() }
        saveImagBinding!!.tvSave.setOnClickListener {
            saveImgDialog!!.dismiss()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(FileProvider7.getUriForFile(this, File(url)), "video/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        }
        val dialogWindow = saveImgDialog!!.window
        val lp = dialogWindow!!.attributes
        // Widens the dialog to the display width stored in Constants.
        lp.width = Constants.DISPLAYW
        dialogWindow.setGravity(Gravity.BOTTOM)
    }

    // Collects cached videos in the temp dir, newest first, and deletes the oldest once there are more than ten.
    private fun check() {
        // Runs on a pool thread, so scanning and deleting never block initData.
        ThreadPoolManager.getInstance().threadPoolExecutor.execute {
            val listFiles =
                FileUtils.createTmpFile("temp").listFiles()
            if (listFiles != null) {
                for (file in listFiles) {
                    val name = file.name
                    // Text after the last dot; a name with no dot yields the whole name, since
                    // lastIndexOf gives -1 and substring starts at 0.
                    val extension = name.substring(name.lastIndexOf(".") + 1)
                    when {
                        extension.startsWith("mov", true)
                                || extension.startsWith("mp4", true) -> {
                            val lastModifitedDate = Date(file.lastModified())
                            val bean = NoteBean()
                            bean.name = name
                            bean.date = lastModifitedDate
                            bean.file = file
                            fileList.add(bean)
                        }
                    }
                }
                fileList.sortWith(newestFirst)
                // At most one file is removed per run, e.g. 13 cached videos leave 12.
                if (fileList.size > 10) {
                    val oldest = fileList[fileList.size - 1]
                    val file = oldest.file
                    file!!.delete()
                }
            }
        }
    }

    val newestFirst =
        Comparator<NoteBean> { bean, other -> if (bean.date!!.before(other.date)) 1 else -1 }
    /**
     * Filled by the background task in check, then sorted there.
     */
    val fileList: MutableList<NoteBean> = ArrayList()
    override fun initListener() {

    }
}
