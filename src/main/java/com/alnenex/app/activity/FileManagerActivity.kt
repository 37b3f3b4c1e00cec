/*
 * Hosts a ForderFragment on a screen that reuses the activity_main layout, with no header setup or
 * listeners of its own.
 */
package com.alnenex.app.activity

import android.view.View
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.databinding.ActivityMainBinding
import com.alnenex.app.fragment.ForderFragment
import com.alnenex.app.view.TitleView

class FileManagerActivity : BaseActivity() {

    private var binding: ActivityMainBinding? = null

    override fun getContentView(): View {
        binding = initView(R.layout.activity_main)
        return binding!!.root
    }

    override fun initData() {
        val forderFragment= ForderFragment()
        // replace puts the new fragment into the fl container, removing any fragment already
        // there.
        supportFragmentManager.beginTransaction().replace(R.id.fl,forderFragment).commit()
    }

    override fun initListener() {
    }

    override fun initHeader(title: TitleView) {
    }
}
