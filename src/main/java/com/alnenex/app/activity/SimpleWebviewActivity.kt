/*
 * Shows one web page inside the shared BaseActivity frame. The title text comes from the launching
 * intent, and the back arrow closes the page.
 */
package com.alnenex.app.activity

import android.text.TextUtils
import android.view.View
import android.webkit.WebViewClient
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.databinding.ActivitySimpleWebviewBinding
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.view.TitleView

/**
 * Shows the page of the "url" extra under the "title" extra. Either may be missing (offline
 * callers send a title only, or nothing); without a url the empty state shows.
 */
class SimpleWebviewActivity : BaseActivity() {
    var binding: ActivitySimpleWebviewBinding? = null

    override fun getContentView(): View {
        binding = initView(R.layout.activity_simple_webview)
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {
        // getStringExtra gives null when the extra is absent, so the title bar then gets null
        // text.
        title.showTitleView(R.mipmap.nav_icon_back, null, intent.getStringExtra("title"), null, null,
            object : OnTitleClickListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {
                }
            }, true)
    }

    override fun initData() {
        val url = intent.getStringExtra("url")
        // TextUtils.isEmpty treats null and "" alike, so both go to the no-data view, and url!!
        // below can't throw.
        if (!TextUtils.isEmpty(url)) {
            // Links open inside this page rather than in a browser.
            binding!!.wv.webViewClient = WebViewClient()
            binding!!.wv.loadUrl(url!!)
        } else {
            // Its retry button calls BaseActivity.OnRetry. No request was ever stored here, so a
            // tap only hides the view.
            showNoDataView()
        }
    }

    override fun initListener() {}
}
