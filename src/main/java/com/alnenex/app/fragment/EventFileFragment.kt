/*
 * Shows the recordings stored on a camera reached over HTTP in a pinned-section list, grouped
 * under date title rows, and lets the user play, download or delete them. Pull-down and pull-up
 * refresh call getFileList, which fetches one page of up to ten entries, parses the XML with
 * parseNode and appends NoteBean rows to list, the adapter's backing list. A tap either starts
 * playback or, in selection mode, toggles the row and reports the all-selected state to the host.
 * Delete and download copy the selected rows into checkedList, then handle its head entry and
 * start the next request from each completion callback.
 */
package com.alnenex.app.fragment

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.alnenex.app.R
import com.alnenex.app.activity.EventFileActivity
import com.alnenex.app.activity.PlayerActivity
import com.alnenex.app.adapter.PlvSubjectAdapter
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.base.BaseFragment
import com.alnenex.app.databinding.FragmentEventFileBinding
import com.alnenex.app.dv.CameraCommand
import com.alnenex.app.entity.NoteBean
import com.alnenex.app.utils.DownloadTask
import com.alnenex.app.utils.FileUtils
import com.alnenex.app.utils.StringUtil
import com.alnenex.app.utils.StringUtils
import com.alnenex.app.view.PinnedSectionListView
import com.alnenex.app.view.TitleView
import com.alnenex.app.view.pull_to_refresh.BaseListView
import com.alnenex.app.view.pull_to_refresh.PullToRefreshBase
import com.twy.network.business.Net
import com.twy.network.interfaces.OnRecvDataListener
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Node

/**
 * Subclasses change the camera folder, save folder and host activity through the open members
 * below. Everything else is shared.
 */
open class EventFileFragment : BaseFragment(), PullToRefreshBase.OnRefreshListener<BaseListView>, View.OnClickListener {
    /**
     * Zero-based page index. getFileList requests from=pageNum*10, so page 2 asks for entries from
     * 20. When it is 0, a reply replaces list and the pull-down refresh is ended.
     */
    var pageNum: Int = 0
    var adapter: PlvSubjectAdapter? = null
    var binding: FragmentEventFileBinding? = null
    /**
     * Kept for the fragment's lifetime. Each reply gets a fresh DocumentBuilder from it.
     */
    val factory = DocumentBuilderFactory.newInstance()
    /**
     * Holds both file rows and title rows (isTitleType, time holding only the date part). The
     * click listener indexes it directly with the list position.
     */
    var list: MutableList<NoteBean> = mutableListOf<NoteBean>()
    /**
     * Read from the fragment arguments in initListener. A value of 0 requests the "dir" action and
     * any other value requests "reardir".
     */
    var index = 0
    /**
     * Work queue for delete and download. Element 0 is always the file whose request is in flight,
     * and it is removed when that request's reply arrives.
     */
    private var checkedList = mutableListOf<NoteBean>()

    //是否是选择模式
    var isSelect = true
    /**
     * Counts the file elements in the last reply, including entries that parseNode rejected.
     * onComplate uses it to decide whether another page exists.
     */
    var fileCount = 0

    // Subclasses list another camera folder (property) for another host activity and save into another folder.
    open val property = "Event"
    open val folder = "Movies"
    /**
     * These three casts throw ClassCastException unless the host is an EventFileActivity, so a
     * subclass placed in another activity must override all of them.
     */
    open fun hostSelectAll(selectAll: Boolean) = (activity as EventFileActivity).selectAll(selectAll)
    open fun hostSwitchChecked(isSelect: Boolean) = (activity as EventFileActivity).switchChecked(isSelect)
    open fun hostIsSelectAll() = (activity as EventFileActivity).isSelectAll
    override fun getContentView(): View {
        binding = initView(R.layout.fragment_event_file)
        return binding!!.root
    }

    /**
     * Puts the list into its pull-down refreshing state when data initialisation runs.
     */
    override fun initData() {
        binding!!.slv.doPullRefreshing(true, 200)
    }

    override fun initListener() {
        // The !! throws if the fragment was created without arguments.
        index = arguments!!.getInt("index")
        binding!!.slv.setPullRefreshEnabled(true)
        // 设置可以加载更多
        binding!!.slv.setScrollLoadEnabled(true)
        //设置监听器
        binding!!.slv.setOnRefreshListener(this)
        // The adapter shares this same list instance, so changes to list only appear after
        // notifyDataSetChanged.
        adapter = PlvSubjectAdapter(context, list)
        (binding!!.slv.refreshableView as PinnedSectionListView).adapter = adapter
        (binding!!.slv.refreshableView as PinnedSectionListView).setShadowVisible(true)
        (binding!!.slv.refreshableView as PinnedSectionListView).dividerHeight = 0
        (binding!!.slv.refreshableView as PinnedSectionListView).setOnItemClickListener { parent, view, position, id ->
            var noteBean: NoteBean = list[position]
            // Taps on date title rows are ignored.
            if (!noteBean.isTitleType) {
                if (isSelect) {
                    BaseApplication.isClickPlayer = true
                    // If the brand check passes, playback uses the in-app PlayerActivity with a
                    // thumbnail URL. Otherwise an ACTION_VIEW intent is sent with type video/3gp
                    // so another app can play it.
                    if (StringUtils.is8629Brand()) {
                        val intent = Intent(activity, PlayerActivity::class.java)
                        intent.putExtra("url", "http://"
                                + CameraCommand.getCameraIp() + noteBean.name)
                        val name = noteBean.name
                        val index = name!!.indexOf("SD/")
                        var thumb: String? = ""
                        if (index < 0) {
                            thumb = "http://" + CameraCommand.getCameraIp() + "/thumb" + noteBean.name
                        } else {
                            thumb = "http://" + CameraCommand.getCameraIp() + "/thumb" + name.substring(index + 2)
                        }
                        intent.putExtra("thumb", thumb)
                        startActivity(intent)
                    } else
                        {
                        val intent = Intent(Intent.ACTION_VIEW)
                        val uri = Uri.parse("http://"
                                + CameraCommand.getCameraIp() + list[position].name)
                        intent.setDataAndType(uri, "video/3gp")
                        startActivity(intent)
                    }
                } else {
                    noteBean.isSelected = !noteBean.isSelected!!
                    // selectAll becomes true only when this tap selected the row and every other
                    // non-title row is selected too. Deselecting leaves it false.
                    var selectAll = false
                    if (noteBean.isSelected) {
                        selectAll = true
                        for (noteBean in list) {
                            if (!noteBean.isSelected && !noteBean.isTitleType) {
                                selectAll = false
                                break
                            }
                        }
                        // Alpha is only a visual cue; the buttons stay clickable. onClick does
                        // nothing when no row is selected.
                        binding!!.rlDownload.alpha = 1.0f
                        binding!!.rlDelete.alpha = 1.0f
                    } else {
                        // After a deselect, check() dims the buttons only if no selected row
                        // remains.
                        check()
                    }
                    // Keeps the host's select-all control in step with the rows.
                    hostSelectAll(selectAll)
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
        binding!!.rlDelete.setOnClickListener(this)
        binding!!.rlDownload.setOnClickListener(this)
    }
    override fun initHeader(title: TitleView) {}
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rl_delete -> {
                // The queue is rebuilt from the current selection on every click. Title rows are
                // excluded because they have no file.
                checkedList.clear()
                checkedList.addAll(list.filter {
                    it.isSelected!! && !it.isTitleType
                })
                if (checkedList.isNotEmpty()) {
                    // The total is fixed before any deletion, so progress can be computed later as
                    // mTotalFile minus the entries still queued.
                    mTotalFile = checkedList.size
                    mProgDlg = ProgressDialog(activity)
                    mProgDlg!!.setCancelable(false)
                    mProgDlg!!.max = mTotalFile
                    mProgDlg!!.progress = 0
                    mProgDlg!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                    // Cancel only sets a flag. The request already sent still completes, and the
                    // chain stops at its callback.
                    mProgDlg!!.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.label_cancel), DialogInterface.OnClickListener { dialog, which -> mCancelDelete = true })
                    mProgDlg!!.setTitle(getString(R.string.delete_file_recorder))
                    mProgDlg!!.setMessage(getString(R.string.please_wait_a_moment))
                    // Both flags are reset before a new batch, so a previous cancel or
                    // protected-file result does not carry over.
                    mCancelDelete = false
                    mFileLockFlag = false
                    mProgDlg!!.show()
                    // Only the first request is sent here. Each later one is started from the
                    // reply handler in deleteFiles.
                    deleteFiles()
                }
            }
            R.id.rl_download -> {
                checkedList.clear()
                checkedList.addAll(list.filter {
                    it.isSelected!! && !it.isTitleType
                })
                if (checkedList.isNotEmpty()) {
                    // save handles the head entry only. onSuccess continues with the rest.
                    save()
                }
            }
        }
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<BaseListView>?) {
        // Re-enables load-more, which a short last page or a parse failure may have switched off.
        // Resetting pageNum makes the reply replace list.
        binding!!.slv.setHasMoreData(true)
        binding!!.slv.isPullLoadEnabled = true
        pageNum = 0
        getFileList()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<BaseListView>?) {
        // list is not cleared here, so the next page's rows are appended.
        pageNum += 1
        getFileList()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && activity != null) {
            // Each time the page becomes visible, it pushes its own mode to the host so the host's
            // control matches it.
            hostSwitchChecked(isSelect)
        }
    }

    /**
     * Leaving selection mode (selectType true) also clears every selection. Entering it shows
     * checkboxes and the delete/download bar.
     */
    fun switchChecked(selectType: Boolean) {
        isSelect = selectType
        binding!!.llBottom.visibility =
            if (isSelect) View.GONE else View.VISIBLE
        if (!isSelect) {
            for (noteBean in list) {
                noteBean.isShowChecked = true
            }
        } else {
            for (noteBean in list) {
                noteBean.isShowChecked = false
                noteBean.isSelected = false
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Marks title rows as well. Only non-title rows are ever sent to delete or download.
     */
    fun selectAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            for (noteBean in list) {
                noteBean.isShowChecked = true
                noteBean.isSelected = true
            }
            binding!!.rlDownload.alpha = 1.0f
            binding!!.rlDelete.alpha = 1.0f
        } else {
            for (noteBean in list) {
                noteBean.isShowChecked = true
                noteBean.isSelected = false
            }
            binding!!.rlDownload.alpha = 0.5f
            binding!!.rlDelete.alpha = 0.5f
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Any selected row keeps both buttons at full alpha. Otherwise both are dimmed.
     */
    private fun check() {
        for (noteBean in list) {
            if (noteBean.isSelected) {
                binding!!.rlDownload.alpha = 1.0f
                binding!!.rlDelete.alpha = 1.0f
                return
            }
        }
        binding!!.rlDownload.alpha = 0.5f
        binding!!.rlDelete.alpha = 0.5f
    }

    /**
     * The request target is set through the shared Net singleton's baseUrl before
     * startRequestNetData. For example, index 0 on page 1 gives
     * "...action=dir&property=Event&format=all&backward=1&count=10&from=10".
     */
    fun getFileList() {
        Net.getInstance().baseUrl =  "http://" + CameraCommand.getCameraIp() + "/cgi-bin/Config.cgi?action=" + (if (this.index == 0) "dir" else "reardir") + "&property=" + property + "&format=all&backward=1&count=10&from=" + this.pageNum * 10

        startRequestNetData(service.get(), object : OnRecvDataListener<String> {
            override fun onRecvData(result: String?) {
                binding!!.slv.setLastUpdatedLabel(StringUtil.getCurrentLocalDate())
                // The first page replaces the contents. Later pages append, so a title row is only
                // added when the date differs from the current last row.
                if (pageNum == 0) {
                    list.clear()
                }
                fileCount = 0
                try {
                    val builder = factory.newDocumentBuilder()

                    val stream = ByteArrayInputStream(result!!.toByteArray())
                    val doc = builder.parse(stream)
                    val root = doc.documentElement
                    val rootName = root.nodeName
                    // A reply whose root name differs from property (ignoring case) adds no rows,
                    // but still goes through the select-all recount below.
                    if (rootName.equals(property, ignoreCase = true)) {
                        val nodes = root.childNodes
                        val size = nodes.length
                        var i = 0
                        while (i <= size - 1) {
                            val node = nodes.item(i)
                            // Only element children named "file" count. Whitespace text nodes
                            // between elements are skipped.
                            if (node != null && node.nodeType == Node.ELEMENT_NODE && node.nodeName.equals("file", ignoreCase = true)) {
                                // parseNode may append a date title row to list before returning,
                                // so the title lands just before its first file.
                                val noteBean = parseNode(node)
                                fileCount++
                                if (noteBean!= null) {
                                    list.add(noteBean)
                                }

                            }
                            i++
                        }
                    }

                    // New unselected rows turn the select-all state off. With an empty list the
                    // loop never runs, so true is reported.
                    var selectAll = true
                    for (noteBean in list) {
                        if (!noteBean.isSelected && !noteBean.isTitleType) {
                            selectAll = false
                            break
                        }
                    }
                    hostSelectAll(selectAll)
                    adapter!!.notifyDataSetChanged()
                } catch (e: Exception) {
                    // Any failure, including a null result hitting the !! or malformed XML, shows
                    // the no-data state and disables load-more.
                    e.printStackTrace()
                    binding!!.slv.setNoData()
                    binding!!.slv.isPullLoadEnabled = false
                }

            }

            override fun onError(p0: Exception?) {
            }

            // pageNum tells which refresh animation is running: pull-down for page 0, pull-up
            // otherwise.
            override fun onComplate() {
                if (pageNum == 0) {
                    binding!!.slv.onPullDownRefreshComplete()
                } else {
                    binding!!.slv.onPullUpRefreshComplete()
                }
                // A page with fewer than 9 file elements is treated as the last one. For example,
                // a reply with 7 files stops load-more, while 9 or 10 keep it. An empty list shows
                // the no-data state instead.
                if (fileCount < 9) {
                    if (list.size <= 0) {
                        binding!!.slv.setNoData()
                        binding!!.slv.isPullLoadEnabled = false
                    } else {
                        binding!!.slv.setHasMoreData(false)
                        binding!!.slv.isPullLoadEnabled = false
                    }
                }
            }
        })
    }

    /**
     * Builds one NoteBean from a file element, or returns null for an entry with a non-positive
     * size. Before returning a valid entry, it appends a title row to list whenever the entry's
     * date starts a new group.
     */
    fun parseNode(node: Node): NoteBean? {
        val nodes = node.childNodes
        var noteBean = NoteBean()
        val size = nodes.length
        var i = 0
        while (i < size) {
            val item = nodes.item(i)
            if (item.nodeType == Node.ELEMENT_NODE) {
                // Child tags are matched case-sensitively, unlike the root and file checks.
                if ("name".equals(item.nodeName, ignoreCase = false)) {
                    noteBean.name = item.textContent
                } else if ("format".equals(item.nodeName, ignoreCase = false)) {
                    try {
                        noteBean.format = item.textContent
                        val time = item.attributes.getNamedItem("time")
                        // The time attribute is parsed as a float, truncated to whole seconds and
                        // turned into milliseconds, so "12.7" gives 12000. A missing or
                        // non-numeric attribute is only logged, and format stays set because it is
                        // assigned first.
                        noteBean.duration = time.nodeValue.toFloat().toLong() * 1000
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if ("size".equals(item.nodeName, ignoreCase = false)) {
                    // A non-numeric size throws out of parseNode into getFileList's catch, which
                    // abandons the whole page.
                    noteBean.size = item.textContent.toLong()
                    if (noteBean.size !!<= 0) {
                        return null
                    }
                } else if ("attr".equals(item.nodeName, ignoreCase = false)) {
                    noteBean.setAttr(item.textContent)
                } else if ("time".equals(item.nodeName, ignoreCase = false)) {
                    noteBean.setTime(item.textContent)
                }
            }
            i++
        }

        // Rejects the entry before any title row is added, so an ignored file never leaves an
        // orphan date header.
        if (noteBean.size !!<= 0) {
            return null
        }
        // The date part is the text before the first space of time, so a time "A B" groups under
        // "A". The last row may be a title row holding only the date or a file row holding the
        // full time; both match by prefix.
        if (list.size > 0) {
            val timeTitle: String = list[list.size - 1].time!!
            if (!timeTitle.startsWith(noteBean.time !!.split(" ").toTypedArray()[0], ignoreCase = true)) {
                val titleBean = NoteBean()
                titleBean.isTitleType = true
                titleBean.time = noteBean.time!!.split(" ").toTypedArray()[0]
                list.add(titleBean)
            }
        } else {
            val titleBean = NoteBean()
            titleBean.isTitleType = true
            titleBean.time = noteBean.time!!.split(" ").toTypedArray()[0]
            list.add(titleBean)
        }
        // In selection mode, rows from later pages show checkboxes at once.
        if (!isSelect) {
            noteBean.isShowChecked = true
        }
        return noteBean
    }

    /**
     * Deletes checkedList[0] on the camera. The reply handler then updates list and the progress
     * dialog and calls deleteFiles again for the next entry until the queue empties or the delete
     * is cancelled.
     */
    fun deleteFiles() {
        Net.getInstance().baseUrl =
            CameraCommand.commandSetdeletesinglefileUrl(checkedList[0].name).toString()
        showLoading(true)
        startRequestNetData(service.get(), object : OnRecvDataListener<String> {
            override fun onRecvData(result: String?) {

                // The head is removed as soon as any reply arrives, so a file is never retried.
                // From here checkedList.size is the number still to delete.
                val noteBean: NoteBean = checkedList.removeAt(0)
                var success = true
                // The delete counts as done if any line of the reply, once trimmed, is exactly
                // "OK".
                val response = result!!.split("\n").toTypedArray()
                for (line in response) {
                    if (line.trim() == "OK") {
                        list.remove(noteBean)
                        // Collects every row whose time starts with the deleted file's date,
                        // including that date's title row. Two or more means the group still has
                        // files; one means only the title remains.
                        val subList: MutableList<NoteBean> = ArrayList()
                        val iterator: Iterator<NoteBean> = list.iterator()
                        while (iterator.hasNext()) {
                            val bean = iterator.next()
                            if (bean.time!!.startsWith(noteBean.time!!.split(" ").toTypedArray()[0])) {
                                subList.add(bean)
                            }
                        }
                        if (subList.size >= 2) {
                            adapter!!.notifyDataSetChanged()
                        } else {
                            // subList[0] is then the now-empty date's title row. If nothing is
                            // left at all, a refresh reloads from the camera.
                            list.remove(subList[0])
                            if (list.isEmpty()) {
                                binding!!.slv.doPullRefreshing(true, 200)
                            } else {
                                adapter!!.notifyDataSetChanged()
                            }
                        }
                        binding!!.slv.refreshableView.smoothScrollToPosition(0)
                        mProgDlg!!.setMessage(
                            String.format(
                                getString(R.string.deling_file),
                                noteBean.name
                            )
                        )
                        // Progress counts finished entries. With 5 queued and 3 left, it shows 2.
                        mProgDlg!!.progress = mTotalFile - checkedList.size
                        if (checkedList.size > 0 && !mCancelDelete) {
                            deleteFiles()
                        } else {
                            if (mProgDlg != null) {
                                mProgDlg!!.dismiss()
                                mProgDlg = null
                            }
                            hideLoding()
                            if (mFileLockFlag){
                                Toast.makeText(
                                    activity,
                                    getString(R.string.some_files_protected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        // Marks that the OK branch already continued or ended the chain, so the
                        // block below does not run it a second time.
                        success = false
                    }
                }
                // Reached only when no line was "OK". The file stays listed but is deselected. A
                // reply containing "723" sets mFileLockFlag so the message is shown at the end.
                // The !! throws if no row has the same name.
                if (success) {
                    if (result.contains("723")) mFileLockFlag = true
                    list.firstOrNull { it.name == noteBean.name }!!.isSelected =
                        false
                    adapter!!.notifyDataSetChanged()
                    if (checkedList.size > 0 && !mCancelDelete) {
                        deleteFiles()
                    } else {
                        if (mProgDlg != null) {
                            mProgDlg!!.dismiss()
                            mProgDlg = null
                        }
                        hideLoding()
                        if (mFileLockFlag){
                            Toast.makeText(
                                activity,
                                getString(R.string.some_files_protected),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            // On a network error the loading indicator is hidden and no further delete is started.
            override fun onError(p0: Exception?) {
                hideLoding()
            }

        })
    }

    /**
     * Download progress dialog, separate from mProgDlg, which is used for deletes.
     */
    internal var mProgressDialog: ProgressDialog? = null
    /**
     * Downloads checkedList[0] into the folder returned by FileUtils.createTmpFile(folder). If a
     * local file with the same name exists, the user is asked first. Completion goes through
     * onSuccess, which chains the remaining entries.
     */
    fun save() {
        val noteBean = checkedList[0]
        val availablePath = FileUtils.createTmpFile(folder)
        // Keeps only the last path segment, so "/SD/Normal/a.mp4" is saved as "a.mp4".
        val fileName =
            noteBean.name!!.substring(noteBean.name!!.lastIndexOf("/") + 1)
        val file = File(availablePath, fileName)
        // Fixed at batch start for the "n of total" message in onProgressUpdate.
        totalsize = checkedList.size
        //下载URL
        val url = "http://" + CameraCommand.getCameraIp() + noteBean.name
        Log.i("twy", availablePath.path + File.separator + noteBean.name)
        // Cleared for the new batch. The download dialog's cancel button sets it back to true.
        BaseApplication.mCancelled = false
        if (file.exists()) {
            val alertDialog: AlertDialog = AlertDialog.Builder(context).create()
            alertDialog.setTitle(noteBean.name)
            alertDialog.setMessage(getString(R.string.file_already_exists_overwrite))
            // Skipping removes this entry and downloads the next one directly, without checking
            // whether that one already exists locally. If nothing is left, no dialog opens.
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.label_cancel), DialogInterface.OnClickListener { dialog, which ->
                checkedList.removeAt(0)
                if (checkedList.size > 0) {
                    showProgress()
                    DownloadTask(context, object : DownloadTask.DownloadListener {
                        override fun downsuccess(fileName: String?) {
                            onSuccess(fileName!!)
                        }
                        override fun onProgressUpdate(fileName: String, vararg values: Long?) {
                            this@EventFileFragment.onProgressUpdate(fileName, *values)
                        }
                    }, folder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URL("http://" + CameraCommand.getCameraIp() + checkedList[0].name))
                }
                dialog.dismiss()
            })
            // Confirming deletes the local copy before downloading it again.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.label_sure), DialogInterface.OnClickListener { dialog, which ->
                file.delete()
                showProgress()
                DownloadTask(context, object : DownloadTask.DownloadListener {
                    override fun downsuccess(fileName: String?) {
                        onSuccess(fileName!!)
                    }

                    override fun onProgressUpdate(fileName: String, vararg values: Long?) {
                        this@EventFileFragment.onProgressUpdate(fileName, *values)
                    }
                }, folder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URL(url))
                dialog.dismiss()
            })
            alertDialog.show()
        } else {
            showProgress()
            DownloadTask(context, object : DownloadTask.DownloadListener {
                override fun downsuccess(fileName: String?) {
                    onSuccess(fileName!!)
                }

                override fun onProgressUpdate(fileName: String, vararg values: Long?) {
                    this@EventFileFragment.onProgressUpdate(fileName, *values)
                }
            }, folder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URL(url))
        }
    }

    private var totalsize = 0
    /**
     * Any dialog still showing is dismissed before a new one is built, so only one download dialog
     * is on screen.
     */
    fun showProgress() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
        mProgressDialog = ProgressDialog(context)
        mProgressDialog!!.setTitle(getString(R.string.downloading))
        mProgressDialog!!.setMessage(getString(R.string.please_wait_a_moment))
        mProgressDialog!!.setCancelable(false)
        mProgressDialog!!.max = 100
        mProgressDialog!!.progress = 0
        mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        mProgressDialog!!.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.label_cancel)) { dialog, which ->
            dialog.dismiss()
            BaseApplication.mCancelled = true
        }
        mProgressDialog!!.show()
        // Reaches into AlertDialog's private mAlert and mTitleView fields to shrink the title text
        // to 15. If those fields are not found, the exception is only printed and the default size
        // stays.
        try {
            val alert = Class.forName("android.app.AlertDialog").getDeclaredField("mAlert")
            alert.isAccessible = true
            val alertController = alert.get(mProgressDialog)
            val titleField = alertController.javaClass.getDeclaredField("mTitleView")
            titleField.isAccessible = true
            val titleView = titleField.get(alertController)
            (titleView as TextView).textSize = 15.0f
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }
    }

    /**
     * Finds the row whose name contains the file name reported by DownloadTask. The !! throws if
     * none matches. The row is deselected and saved, and host select-all is cleared because one
     * row is no longer selected.
     */
    fun onSuccess(name: String) {
        val noteBean = list.firstOrNull { it.name != null && it.name!!.contains(name) }!!
        noteBean.isSelected = false
        noteBean.save()
        if (hostIsSelectAll()) {
            hostSelectAll(false)
        }
        adapter!!.notifyDataSetChanged()
        // Drops the finished head. Later downloads reuse the open dialog and skip the overwrite
        // question.
        checkedList.removeAt(0)
        if (checkedList.size > 0) {
            DownloadTask(context, object : DownloadTask.DownloadListener {
                override fun downsuccess(fileName: String?) {
                    onSuccess(fileName!!)
                }

                override fun onProgressUpdate(fileName: String, vararg values: Long?) {
                    this@EventFileFragment.onProgressUpdate(fileName, *values)
                }
            }, folder).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                URL("http://" + CameraCommand.getCameraIp() + checkedList[0].name)
            )
        } else {
            hideProgress()
        }
    }

    /**
     * values[0] is the total size in bytes (-1 when unknown) and values[1] is the bytes downloaded
     * so far. The message counts from 1: with totalsize 5 and 4 still queued, it reads 2 of 5.
     */
    fun onProgressUpdate(fileName: String, vararg values: Long?) {
        var progressUnit: String? = null
        var percent: Long = values[0] !!
        var downSize: Long = values[1]!!
        mProgressDialog!!.setTitle(getString(R.string.downloading1) + " " + fileName)
        mProgressDialog!!.setMessage(
            String.format(
                getString(R.string.downloading_msg),
                totalsize - checkedList.size + 1,
                totalsize
            )
        )
        // With an unknown total, the bar shows kilobytes downloaded against a maximum of twice
        // that amount.
        if (percent == -1L) {
            downSize /= 1024
            percent = 2 * downSize
            progressUnit = "KB"
        } else {
            // Both numbers are scaled by the same steps. For example, 3145728 total and 1048576
            // downloaded become 3072/1024 KB, then 3/1 MB, which the format prints as "1/ 3 MB".
            if (percent > 1024) {
                downSize /= 1024
                percent /= 1024
                progressUnit = "KB"
            } else {
                progressUnit = "Bytes"
            }
            if (percent > 1024) {
                downSize /= 1024
                percent /= 1024
                progressUnit = "MB"
            }
        }
        mProgressDialog!!.max = percent.toInt()
        mProgressDialog!!.progress = downSize.toInt()
        mProgressDialog!!.setProgressNumberFormat("%1d/%2d $progressUnit")
    }

    /**
     * Number of files in the current delete batch, set before the first request.
     */
    var mTotalFile: Int = 0
    var mProgDlg: ProgressDialog? = null
    /**
     * Read after each reply, so a cancel takes effect between files.
     */
    var mCancelDelete: Boolean = false
    /**
     * Set when a reply without "OK" contains "723". The protected-files message is shown once when
     * the batch ends.
     */
    var mFileLockFlag: Boolean = false
}
