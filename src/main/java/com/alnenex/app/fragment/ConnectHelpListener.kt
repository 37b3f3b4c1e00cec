/*
 * Once NetHelper reports completion, reads the cached "config" JSON, picks the connect-help URL
 * for the current app language and opens it in SimpleWebviewActivity, titled with the connect_help
 * string. A parse failure or a missing key only prints a stack trace and opens nothing, and
 * loading is hidden afterwards either way.
 */
package com.alnenex.app.fragment

import android.content.Intent
import com.alnenex.app.R
import com.alnenex.app.activity.SimpleWebviewActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.entity.Language
import com.alnenex.app.net.NetHelper
import com.alnenex.app.utils.CacheUtils
import org.json.JSONObject

class ConnectHelpListener(private val fragment: CarFragment) : NetHelper.IListener {
    override fun onComplateListener() {
        val info = CacheUtils.getString("config")
        try {
            // A null cached config makes !! throw here, and the catch below handles it the same
            // way as a JSON error.
            val json = JSONObject(info!!)
            val url: String?
            when (BaseApplication.language) {
                Language.CHT -> {
                    // getString throws when a language's key is absent, so no page opens rather
                    // than an empty one.
                    url = json.getString("connectUrl_CHT")
                }
                Language.CHS -> {
                    url = json.getString("connectUrl_CHS")
                }
                Language.EN -> {
                    url = json.getString("connectUrl_EN")
                }
                Language.VI -> {
                    url = json.getString("connectUrl_VI")
                }
                Language.RU -> {
                    url = json.getString("connectUrl_RU")
                }
                else -> {
                    // Languages without a key get an empty url, and the web view is still started
                    // with it.
                    url = ""
                }
            }
            val intent = Intent(fragment.activity, SimpleWebviewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", fragment.getString(R.string.connect_help))
            fragment.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This sits outside the try, so loading is hidden even when the page could not open.
        fragment.hideLoding()
    }

}
