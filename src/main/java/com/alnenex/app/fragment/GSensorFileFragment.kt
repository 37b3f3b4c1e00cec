/*
 * Reuses all of EventFileFragment's list behaviour for the Parking property and inflates its own
 * layout. The three host calls forward selection state to GSensorFileActivity.
 */
package com.alnenex.app.fragment

import android.view.View
import com.alnenex.app.R
import com.alnenex.app.activity.GSensorFileActivity
import com.alnenex.app.databinding.FragmentGSensorFileBinding

/**
 * The recorder's parking (motion detection) videos, property Parking, for GSensorFileActivity;
 * list, selection, download and delete are EventFileFragment's.
 */
class GSensorFileFragment : EventFileFragment() {
    override val property = "Parking"

    override fun getContentView(): View {
        val b = initView(R.layout.fragment_g_sensor_file) as FragmentGSensorFileBinding
        // Packs this layout's views into the shared FileListBinding that the parent's list code
        // reads; the cast assumes initView inflated fragment_g_sensor_file.
        binding = FileListBinding(b.root, b.llBottom, b.rlDelete, b.rlDownload, b.slv, b.tvDelete)
        return b.root
    }

    /**
     * The host must be GSensorFileActivity; any other activity makes the cast fail.
     */
    override fun hostSelectAll(selectAll: Boolean) = (activity as GSensorFileActivity).selectAll(selectAll)
    override fun hostSwitchChecked(isSelect: Boolean) = (activity as GSensorFileActivity).switchChecked(isSelect)
    override fun hostIsSelectAll() = (activity as GSensorFileActivity).isSelectAll
}
