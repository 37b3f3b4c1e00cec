/*
 * Reuses all of LocalPhotoActivity's listing, selection and delete handling, overriding only the
 * folder, the layout binding and how a tap opens a file.
 */
package com.alnenex.app.activity

import android.content.Intent
import android.view.View
import com.alnenex.app.R
import com.alnenex.app.base.Constants
import com.alnenex.app.databinding.ActivityLocalVideoBinding
import java.io.File

/**
 * The videos saved on the phone (Movies, where the recorder file lists download to); a tap plays
 * one in PlayerActivity.
 */
class LocalVideoActivity : LocalPhotoActivity() {
    /**
     * Overriding folder also makes isPhoto false, which picks the video title and delete prompt
     * and passes false to LocalFileAdapter.
     */
    override val folder = Constants.VIDEO

    override fun getContentView(): View {
        val b = initView(R.layout.activity_local_video) as ActivityLocalVideoBinding
        views = Views(b.rv, b.llEmpty, b.vBottom, b.rlSelectedAll, b.cb1, b.tvDelete, b.tvDownload)
        return b.root
    }

    override fun open(file: File) {
        val intent = Intent(this, PlayerActivity::class.java)
        intent.putExtra("url", file.path)
        intent.putExtra("thumb", file.path)
        intent.putExtra("isLocal", true)
        startActivity(intent)
    }
}
