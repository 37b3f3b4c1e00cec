/*
 * Feeds a list of local photo or video files, reusing row views through their data bindings. The
 * host flips isShowChecked and edits checked, then has the rows redrawn. getView reads both every
 * time it fills a row, so the selection survives row recycling.
 */
package com.alnenex.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alnenex.app.R
import com.alnenex.app.databinding.ItemLocalPhotoBinding
import com.alnenex.app.databinding.ItemLocalVideoBinding
import com.alnenex.app.utils.FileUtils
import com.bumptech.glide.Glide
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Rows of the files saved on the phone (item_local_photo or item_local_video): name, size and
 * time; the check boxes show only while selecting.
 */
class LocalFileAdapter(private val context: Context, private val files: List<File>, private val isPhoto: Boolean) : BaseAdapter() {
    /**
     * Read only in getView, so a change shows after the rows are drawn again.
     */
    var isShowChecked = false
    /**
     * java.io.File equality compares paths, so a different File object for the same path still
     * shows as checked.
     */
    val checked = mutableSetOf<File>()

    /**
     * Collects the five views both row layouts share, so the rest of getView doesn't care which
     * binding it got.
     */
    private class Row(val cb1: CheckBox, val thumbnail: ImageView, val tvFileName: TextView, val tvFileSize: TextView, val tvFileTime: TextView)

    override fun getCount() = files.size

    override fun getItem(position: Int) = files[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: ViewDataBinding = if (convertView == null) {
            DataBindingUtil.inflate(LayoutInflater.from(context), if (isPhoto) R.layout.item_local_photo else R.layout.item_local_video, parent, false)
        } else {
            // isPhoto is fixed for the adapter, so a recycled row always comes from the same
            // layout, and getBinding finds the binding that inflate tagged on its root.
            DataBindingUtil.getBinding(convertView)!!
        }
        val row = if (binding is ItemLocalPhotoBinding) {
            Row(binding.cb1, binding.thumbnail, binding.tvFileName, binding.tvFileSize, binding.tvFileTime)
        } else {
            (binding as ItemLocalVideoBinding).run { Row(cb1, thumbnail, tvFileName, tvFileSize, tvFileTime) }
        }
        val file = files[position]
        row.tvFileName.text = file.name
        row.tvFileSize.text = FileUtils.getSize(file.length().toDouble())
        // Uses the default locale and time zone. A file that no longer exists has lastModified 0,
        // so it shows the epoch time.
        row.tvFileTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(file.lastModified()))
        // Video rows keep the layout's video icon.
        if (isPhoto) Glide.with(context).load(file).centerCrop().into(row.thumbnail)
        row.cb1.visibility = if (isShowChecked) View.VISIBLE else View.GONE
        // Set on every call because a recycled row may still show the previous file's check state.
        row.cb1.isChecked = checked.contains(file)
        return binding.root
    }
}
