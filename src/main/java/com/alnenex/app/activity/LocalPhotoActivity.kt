/*
 * One files list is shared by reference with a LocalFileAdapter: loadFiles refills it from disk
 * and notifies the adapter, while the selection state lives in the adapter's isShowChecked flag
 * and checked set. setSelecting is the only place that enters or leaves selecting, and it always
 * starts with nothing checked. Subclasses change the screen through folder, getContentView and
 * open. getContentView must set views before initData, which builds the adapter that the listeners
 * and loadFiles rely on.
 */
package com.alnenex.app.activity

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import com.alnenex.app.R
import com.alnenex.app.adapter.LocalFileAdapter
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.base.Constants
import com.alnenex.app.databinding.ActivityLocalPhotoBinding
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.utils.FileUtils
import com.alnenex.app.view.TitleView
import com.zhy.base.fileprovider.FileProvider7
import java.io.File

/**
 * The photos saved on the phone (Pictures). The title's right text switches to selecting, where
 * the bottom bar selects all or deletes the checked files after a confirmation.
 * LocalVideoActivity is the same screen for Movies.
 */
open class LocalPhotoActivity : BaseActivity() {
    /**
     * The views both screens use; activity_local_photo and activity_local_video have the same ids.
     */
    class Views(val rv: ListView, val llEmpty: View, val vBottom: View, val rlSelectedAll: View,
                val cb1: CheckBox, val tvDelete: View, val tvDownload: View)

    var views: Views? = null
    var adapter: LocalFileAdapter? = null
    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    val files = mutableListOf<File>()
    open val folder = Constants.IMAGES
    /**
     * Recomputed on each read from the possibly overridden folder; it picks the title, the delete
     * prompt and the mode passed to LocalFileAdapter.
     */
    val isPhoto get() = folder == Constants.IMAGES

    override fun getContentView(): View {
        val b = initView(R.layout.activity_local_photo) as ActivityLocalPhotoBinding
        views = Views(b.rv, b.llEmpty, b.vBottom, b.rlSelectedAll, b.cb1, b.tvDelete, b.tvDownload)
        return b.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(R.mipmap.nav_icon_back, null, getString(if (isPhoto) R.string.user_photo else R.string.user_video), null,
            getString(R.string.selector), object : OnTitleClickListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {
                    // The right title text toggles selecting, based on the adapter's current flag.
                    setSelecting(!adapter!!.isShowChecked)
                }
            }, true)
    }

    override fun initData() {
        adapter = LocalFileAdapter(this, files, isPhoto)
        views!!.rv.adapter = adapter
        // Saving into the album is not offered here.
        views!!.tvDownload.visibility = View.GONE
        loadFiles()
    }

    override fun initListener() {
        views!!.rv.setOnItemClickListener { _, _, position, _ ->
            val file = files[position]
            if (adapter!!.isShowChecked) {
                // remove returns false when the file was not checked, so a tap adds unchecked
                // files and removes checked ones.
                if (!adapter!!.checked.remove(file)) adapter!!.checked.add(file)
                // The select-all box follows the selection: checking 3 of 3 files ticks it, and
                // unchecking any one clears it.
                views!!.cb1.isChecked = adapter!!.checked.size == files.size
                adapter!!.notifyDataSetChanged()
            } else {
                open(file)
            }
        }
        views!!.rlSelectedAll.setOnClickListener {
            // Select-all flips the box, then rebuilds checked as all files or none, dropping any
            // partial selection.
            views!!.cb1.isChecked = !views!!.cb1.isChecked
            adapter!!.checked.clear()
            if (views!!.cb1.isChecked) adapter!!.checked.addAll(files)
            adapter!!.notifyDataSetChanged()
        }
        views!!.tvDelete.setOnClickListener {
            // With nothing checked, the delete button does nothing.
            if (adapter!!.checked.isNotEmpty()) {
                AlertDialog.Builder(this)
                    .setMessage(getString(if (isPhoto) R.string.sure_del_local_photo else R.string.sure_del_local_video))
                    .setNegativeButton(getString(R.string.label_cancel), null)
                    .setPositiveButton(getString(R.string.label_sure)) { _, _ ->
                        adapter!!.checked.forEach { it.delete() }
                        // After deleting, selecting ends and the list is read from disk again, so
                        // it shows whatever files remain.
                        setSelecting(false)
                        loadFiles()
                    }
                    .show()
            }
        }
    }

    /**
     * The file is handed out through a FileProvider7 content URI with a read grant, so the
     * receiving app can open it.
     */
    open fun open(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(FileProvider7.getUriForFile(this, file), "image/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }

    /**
     * Newest first; an empty folder shows ll_empty and disables selecting.
     */
    private fun loadFiles() {
        files.clear()
        // Lists the directory returned by FileUtils.createTmpFile(folder), keeping only regular
        // files, newest modification first.
        files.addAll(FileUtils.createTmpFile(folder).listFiles()!!.filter { it.isFile }.sortedByDescending { it.lastModified() })
        views!!.llEmpty.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        views!!.rv.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
        // With no files the right title text is disabled, so selecting cannot start on an empty
        // list.
        rtBinding!!.title.tvRight!!.isEnabled = files.isNotEmpty()
        adapter!!.notifyDataSetChanged()
    }

    private fun setSelecting(selecting: Boolean) {
        // Both entering and leaving clear the checks and untick select-all; the bottom bar shows
        // only while selecting, and the right text becomes cancel.
        adapter!!.isShowChecked = selecting
        adapter!!.checked.clear()
        views!!.cb1.isChecked = false
        views!!.vBottom.visibility = if (selecting) View.VISIBLE else View.GONE
        rtBinding!!.title.tvRight!!.text = getString(if (selecting) R.string.label_cancel else R.string.selector)
        adapter!!.notifyDataSetChanged()
    }
}
