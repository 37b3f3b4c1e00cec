/*
 * Reuses EventFileFragment for the Photo property, saves downloads under Constants.IMAGES, and
 * inflates its own layout. initListener wraps the parent's item-click listener. A photo row tapped
 * while isSelect is true is opened by URL in an external image viewer. Every other tap goes to the
 * parent's handler.
 */
package com.alnenex.app.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import com.alnenex.app.R
import com.alnenex.app.activity.PhotoFileActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.base.Constants
import com.alnenex.app.databinding.FragmentPhotoFileBinding
import com.alnenex.app.dv.CameraCommand
import com.alnenex.app.view.PinnedSectionListView

/**
 * The recorder's photos (property Photo) for PhotoFileActivity; list, selection, download (into
 * Pictures) and delete are EventFileFragment's, only a tap while browsing opens the photo.
 */
class PhotoFileFragment : EventFileFragment() {
    override val property = "Photo"
    /**
     * Overrides the parent's destination folder for downloaded photos.
     */
    override val folder = Constants.IMAGES

    override fun getContentView(): View {
        val b = initView(R.layout.fragment_photo_file) as FragmentPhotoFileBinding
        binding = FileListBinding(b.root, b.llBottom, b.rlDelete, b.rlDownload, b.slv, b.tvDelete)
        return b.root
    }

    override fun initListener() {
        super.initListener()
        val listView = binding!!.slv.refreshableView as PinnedSectionListView
        // Must be read after super.initListener(), which sets the listener; without it, the
        // delegation below would fail on the null check.
        val selectClick = listView.onItemClickListener
        listView.setOnItemClickListener { parent, view, position, id ->
            if (isSelect && !list[position].isTitleType) {
                // Like the video lists: the camera stays in playback while the photo is shown.
                BaseApplication.isClickPlayer = true
                val intent = Intent(Intent.ACTION_VIEW)
                // The name is appended directly after the gateway address, so it must begin with a
                // slash to form a valid path.
                intent.setDataAndType(Uri.parse("http://" + CameraCommand.getCameraIp() + list[position].name), "image/jpeg")
                startActivity(intent)
            } else {
                // Title rows, and every row while isSelect is false, keep the parent's behaviour.
                selectClick!!.onItemClick(parent, view, position, id)
            }
        }
    }

    /**
     * The host must be PhotoFileActivity; hosting this fragment anywhere else fails the cast.
     */
    override fun hostSelectAll(selectAll: Boolean) = (activity as PhotoFileActivity).selectAll(selectAll)
    override fun hostSwitchChecked(isSelect: Boolean) = (activity as PhotoFileActivity).switchChecked(isSelect)
    override fun hostIsSelectAll() = (activity as PhotoFileActivity).isSelectAll
}
