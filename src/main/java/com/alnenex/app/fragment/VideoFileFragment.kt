/*
 * Shows the device's normal recordings by reusing EventFileFragment's list code with its own
 * layout. getContentView inflates fragment_video_file and wraps its views in a FileListBinding, so
 * inherited code that expects an event-file binding reads this layout's views instead. Select-all
 * and checked state are forwarded to the hosting DeviceVideoFileActivity.
 */
package com.alnenex.app.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alnenex.app.R
import com.alnenex.app.activity.DeviceVideoFileActivity
import com.alnenex.app.databinding.FragmentEventFileBinding
import com.alnenex.app.databinding.FragmentVideoFileBinding
import com.alnenex.app.view.pull_to_refresh.PullToRefreshPinnedSectionListView

/**
 * The recorder's normal videos (property Normal) for DeviceVideoFileActivity; list, selection,
 * download and delete are EventFileFragment's.
 */
class VideoFileFragment : EventFileFragment() {
    override val property = "Normal"

    override fun getContentView(): View {
        val b = initView(R.layout.fragment_video_file) as FragmentVideoFileBinding
        // Set before the root is returned, so inherited code that reads binding sees this layout's
        // views.
        binding = FileListBinding(b.root, b.llBottom, b.rlDelete, b.rlDownload, b.slv, b.tvDelete)
        return b.root
    }

    /**
     * Each host call casts activity, so it fails if another activity hosts this fragment or the
     * fragment is detached.
     */
    override fun hostSelectAll(selectAll: Boolean) = (activity as DeviceVideoFileActivity).selectAll(selectAll)
    override fun hostSwitchChecked(isSelect: Boolean) = (activity as DeviceVideoFileActivity).switchChecked(isSelect)
    override fun hostIsSelectAll() = (activity as DeviceVideoFileActivity).isSelectAll
}

/**
 * Hands the views of a copy of fragment_event_file (same ids, its own binding) to EventFileFragment's
 * code, which reads them through a FragmentEventFileBinding. Binds nothing itself.
 */
class FileListBinding(root: View, llBottom: LinearLayout, rlDelete: RelativeLayout, rlDownload: RelativeLayout,
                      slv: PullToRefreshPinnedSectionListView, tvDelete: TextView) :
    FragmentEventFileBinding(null, root, 0, llBottom, rlDelete, rlDownload, slv, tvDelete) {
    /**
     * Every binding hook does nothing: there are no variables or observed fields, so setVariable
     * accepts none.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun hasPendingBindings() = false
    override fun invalidateAll() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
