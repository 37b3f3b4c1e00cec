/*
 * Provides file helpers: app-specific folders under the current activity's cache or the public
 * DCIM directory, readable size strings, audio duration, single-file copying and recursive file
 * removal. The folder helpers create the directory if it is missing and return its File. All
 * members live in the companion object and share name.
 */
package com.alnenex.app.utils

import android.media.MediaPlayer
import android.os.Environment

import com.alnenex.app.R
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.base.PageManager

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class FileUtils {
    companion object {
        /**
         * The app_name resource is lowercased and its spaces become underscores, so "My App"
         * becomes "my_app". This value is used as the cache and DCIM subfolder name.
         */
        var name = BaseApplication.instance.getString(R.string.app_name).lowercase().replace(" ", "_")
        // 临时文件
        fun createTmpFile(type: String): File {
            // Needs a current activity from PageManager, and type becomes the subdirectory name
            // under its cacheDir.
            var tmpFile = File(PageManager.getCurrentActivity().cacheDir, type)
            if (!tmpFile.exists()) tmpFile.mkdirs()
            return tmpFile
        }
        fun createTmpFile(): File {
            var tmpFile = File(PageManager.getCurrentActivity().cacheDir, name+"_files")
            if (!tmpFile.exists()) tmpFile.mkdirs()
            return tmpFile
        }
        fun createTmpFile2():File?{
            // Returns null when external storage is not mounted, so callers must handle the
            // missing folder.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/"+name)
                if (!file.exists()) {
                    file.mkdirs()
                }
                return file
            }
            return null
        }
        /**
         * Divides by 1024 at each step and stops at the first unit below 1024, so 1536.0 gives 1.5
         * and returns "1.50 K". Anything from 1024 G upwards is shown in T. String.format follows
         * the default locale, so the decimal separator can vary.
         */
        fun getSize(size: Double): String {
            if (size < 1024) {
                return String.format("%.2f", size) + "B"
            }
            var kbsize = size / 1024
            if (kbsize < 1024) {
                return String.format("%.2f", kbsize) + " K"
            }
            var mbsize = kbsize / 1024
            if (mbsize < 1024) {
                return String.format("%.2f", mbsize) + " M"
            }
            var gbsize = mbsize / 1024
            if (gbsize < 1024) {
                return String.format("%.2f", gbsize) + " G"
            }
            return String.format("%.2f", (gbsize / 1024)) + " T"
        }

        @Throws(IOException::class)
        fun getRingDuring(file: File): String {
            // Releasing in finally frees the player even when setDataSource or prepare throws, and
            // the IOException still propagates. getDuration returns milliseconds and is valid only
            // after prepare.
            val player = MediaPlayer()
            try {
                player.setDataSource(file.path)
                player.prepare()// 很重要
                val duration = player.getDuration()
                return StringUtil.ms2dhms1(duration)
            } finally {
                player.release()
            }
        }
         fun copyFile(oldPath: String, newPath: String): Boolean {
            try {
                var byteread: Int = 0
                var oldfile = File(oldPath)
                // Returns true only when the source is an existing regular file and the copy
                // completes, and any exception is printed and yields false. An existing target
                // file is overwritten.
                if (oldfile.exists() && oldfile.isFile) { //文件存在时
                    FileInputStream(oldPath).use { inStream -> //读入原文件
                        FileOutputStream(newPath).use { fs ->
                            val buffer = ByteArray(1024)
                            while (true) {
                                byteread = inStream.read(buffer)
                                if (byteread != -1) {
                                    fs.write(buffer, 0, byteread)
                                } else
                                    break
                            }
                            fs.flush()
                        }
                    }
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
         fun deleteFile(dir: File) {
            // listFiles is null when dir is not a readable directory, and then nothing happens.
            // Files are deleted, while subdirectories are recursed into but left in place.
            var files = dir.listFiles()
            if (files != null) {
                files.forEach {
                    if (it.isFile) {
                        it.delete()
                    } else {
                        deleteFile(it)
                    }
                }
            }
        }
    }
}
