/*
 * An about screen that shows the installed version, opens the terms and privacy pages in
 * SimpleWebviewActivity, starts an update check, and shows a "new" badge when the config reports a
 * newer apk version code. On start, initData parses the config cached under "config_default". If
 * that is missing or fails, refetchConfig runs a chain of steps: pathJson loads a brand list and
 * points Net's shared base URL at the matching brand's PathJson, configMsg downloads and caches
 * the config, and handle parses it again. privacyUrl and termsUrl are shared state, filled in by
 * whichever path parses a config. The terms and privacy taps use those URLs directly, or fetch
 * them first through NetHelper.pathJson, which reads the cache key "config". Five quick taps on
 * the logo show a diagnostic toast.
 */
package com.alnenex.app.activity

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.databinding.ActivityAboutUsBinding
import com.alnenex.app.entity.Language
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.net.NetConfigMsg
import com.alnenex.app.net.NetHelper
import com.alnenex.app.utils.AppUtils
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.utils.NetUtils
import com.alnenex.app.utils.StringUtil
import com.alnenex.app.view.TitleView
import com.twy.network.business.Net
import com.twy.network.interfaces.OnRecvDataListener
import org.json.JSONException
import org.json.JSONObject
import org.lzh.framework.updatepluginlib.UpdateBuilder
import org.lzh.framework.updatepluginlib.UpdateConfig

class AboutAsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in getContentView. Every later binding!! assumes getContentView has already run.
     */
    var binding: ActivityAboutUsBinding? = null
    var termsUrl: String? = null
    var privacyUrl: String? = null

    override fun getContentView(): View {
        binding = initView(R.layout.activity_about_us)
        return binding!!.root
    }

    /**
     * Tap-sequence state for the logo. A firstTime of 0 means no sequence is in progress. count is
     * the number of taps in the current sequence.
     */
    var firstTime = 0L
    var secondTime = 0L
    var count = 0
    /**
     * Filled on the fifth logo tap. It is set to an empty string when the cached int is 0, and to
     * the number as text otherwise.
     */
    var dvrRomVersionCode: String? = null
    /**
     * The left back icon finishes the activity. The right click is a no-op.
     */
    override fun initHeader(title: TitleView) {
        title.showTitleView(
            R.mipmap.nav_icon_back,
            null,
            getString(R.string.about),
            null,
            null,
            object : OnTitleClickListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {

                }

            },
            true
        )
    }

    override fun initData() {

        // The label is the localized "version" string followed directly by the version name, with
        // no separator added.
        binding!!.tvVersion.setText(
            getString(R.string.version).plus(
                AppUtils.getVersionName()
            )
        )
        val content = CacheUtils.getString("config_default")
        // Only a cached config of five or more lines is parsed. A null or shorter value goes
        // straight to refetchConfig().
        if(content != null && content.lines().size >=5){
            try {
                val jsonObject = JSONObject(content)
                // getInt and getString throw when a key is missing, which sends control to the
                // catch block and a refetch.
                val apkVersionCode = jsonObject.getInt("apkVersionCode")
                val versionCode = AppUtils.getVersionCode()
                // The language selects the key suffix. For a language outside these five cases,
                // the URLs keep their current values, which may be null.
                when (BaseApplication.language) {
                    Language.CHT -> {
                        privacyUrl = jsonObject.getString("privacyUrl_CHT")
                        termsUrl = jsonObject.getString("termsUrl_CHT")
                    }

                    Language.EN -> {
                        privacyUrl = jsonObject.getString("privacyUrl_EN")
                        termsUrl = jsonObject.getString("termsUrl_EN")
                    }

                    Language.CHS -> {
                        privacyUrl = jsonObject.getString("privacyUrl_CHS")
                        termsUrl = jsonObject.getString("termsUrl_CHS")
                    }

                    Language.VI -> {
                        privacyUrl = jsonObject.getString("privacyUrl_VI")
                        termsUrl = jsonObject.getString("termsUrl_VI")
                    }

                    Language.RU -> {
                        privacyUrl = jsonObject.getString("privacyUrl_RU")
                        termsUrl = jsonObject.getString("termsUrl_RU")
                    }

                    else -> {}
                }
                // The badge is visible only when the server code is strictly greater. For example,
                // server 13 and installed 12 gives VISIBLE, and 12 against 12 gives GONE.
                binding!!.ivNew.visibility = if (apkVersionCode > versionCode) View.VISIBLE else View.GONE
            }
            catch (e:Exception){
                // URLs assigned before the failing key stay set. For example, if privacyUrl_EN
                // exists but termsUrl_EN does not, privacyUrl keeps the new value while the
                // refetch runs.
                refetchConfig()
            }
        }else {
           refetchConfig()
        }

    }

    // Cached config missing or unreadable: fetch it again when online.
    private fun refetchConfig(){
        // When offline, nothing is fetched, no loader appears, and the URLs stay as they were.
        if (NetUtils.isNetworkOnline()) {
            showLoading1(true)
            pathJson()
        }
    }


    fun pathJson() {
        // This changes the base URL on the shared Net singleton, so the next request goes to the
        // brand list. configMsg depends on this URL being replaced again further down.
        Net.getInstance().baseUrl = NetConfigMsg.brandListUrl

        Net.startRequestData(NetConfigMsg.service.get(), object : OnRecvDataListener<String> {
            override fun onRecvData(str: String?) {

                try {
                    val jsonObject = JSONObject(str)
                    val arrayJson = jsonObject.getJSONArray("BrandList")
                    // The first entry whose Brand equals the default brand wins. The return skips
                    // the hideLoding below, because configMsg's onComplate hides the loader
                    // instead.
                    for (i in 0..<arrayJson.length()) {
                        val brand = arrayJson.getJSONObject(i).getString("Brand")
                        if (StringUtil.getDefaultBrandStr() == brand) {
                            val configUrl = arrayJson.getJSONObject(i).getString("PathJson")
                            Net.getInstance().baseUrl = configUrl
                            configMsg()
                            return
                        }

                    }
                    // No brand matched, so the loader is hidden and nothing is cached. handle is
                    // not called, so the URLs and badge stay unchanged.
                    hideLoding()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    hideLoding()
                }
            }

            override fun onError(e: Exception) {
                hideLoding()
            }

        })
    }

    fun configMsg() {

        // This is the same service call as in pathJson, but it now goes to the PathJson URL that
        // pathJson set as the base URL.
        Net.startRequestData(NetConfigMsg.service.get(), object : OnRecvDataListener<String> {
            override fun onRecvData(str: String?) {
                try {
                    // Parsing here only validates the response. A response that is not a JSON
                    // object clears the cache instead, so the parse in handle then fails and is
                    // swallowed.
                    JSONObject(str)
                    CacheUtils.setString("config_default", str)
                } catch (e: Exception) {
                    CacheUtils.setString("config_default", null)
                    e.printStackTrace()

                }
            }

            // Errors are ignored here. Hiding the loader and calling handle happen only in
            // onComplate.
            override fun onError(e: Exception) {

            }

            // handle reads whatever onRecvData has just stored under "config_default".
            override fun onComplate() {
                hideLoding()
                handle()
            }
        })
    }

    private fun handle() {
        val config = CacheUtils.getString("config_default")
        try {
            // A cleared cache makes config!! throw. The exception is caught below, and the URLs
            // and badge stay as before.
            val jsonObject = JSONObject(config!!)
            val apkVersionCode = jsonObject.getInt("apkVersionCode")
            val versionCode = AppUtils.getVersionCode()
            when (BaseApplication.language) {
                Language.CHT -> {
                    privacyUrl = jsonObject.getString("privacyUrl_CHT")
                    termsUrl = jsonObject.getString("termsUrl_CHT")
                }

                Language.EN -> {
                    privacyUrl = jsonObject.getString("privacyUrl_EN")
                    termsUrl = jsonObject.getString("termsUrl_EN")
                }

                Language.CHS -> {
                    privacyUrl = jsonObject.getString("privacyUrl_CHS")
                    termsUrl = jsonObject.getString("termsUrl_CHS")
                }

                Language.VI -> {
                    privacyUrl = jsonObject.getString("privacyUrl_VI")
                    termsUrl = jsonObject.getString("termsUrl_VI")
                }

                Language.RU -> {
                    privacyUrl = jsonObject.getString("privacyUrl_RU")
                    termsUrl = jsonObject.getString("termsUrl_RU")
                }

                else -> {}
            }

            binding!!.ivNew.visibility = if (apkVersionCode > versionCode) View.VISIBLE else View.GONE

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs whether or not parsing succeeded. onComplate has already called hideLoding
        // once before calling handle.
        hideLoding()
    }

    /**
     * Four views share this activity as their click listener, and onClick tells them apart by id.
     */
    override fun initListener() {
        binding!!.ivLogo.setOnClickListener(this)
        binding!!.tvTerms.setOnClickListener(this)
        binding!!.tvPrivacy.setOnClickListener(this)
        binding!!.llCheck.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_logo -> {
                // Five quick taps on the logo show brand, radar type and firmware code.
                secondTime = System.currentTimeMillis()
                // A gap of 800 ms or more inside a running sequence resets the state, and that tap
                // is not counted. For example, taps at 0, 300, 600, 900 and 1200 ms count 1
                // through 5 and show the toast. A tap 900 ms after the last one only resets, so
                // counting starts again on the next tap.
                if (secondTime - firstTime >= 800 && firstTime != 0L) {
                    count = 0
                    firstTime = 0
                } else {
                    firstTime = secondTime
                    count++
                    Log.i("twy111", count.toString())
                    // After the fifth tap the state is reset, so the next five-tap sequence shows
                    // the toast again.
                    if (count >= 5) {
                        count = 0
                        firstTime = 0
                        val brandTips =
                            CacheUtils.getString(BaseApplication.instance, "brand", StringUtil.getDefaultBrandStr())
                        val radarType = CacheUtils.getString("radarType")
                        // The radar type is appended with a leading comma, unless it is null or
                        // "0".
                        val radarTips: String = if (radarType != null) {
                            if (radarType != "0") {
                                ",$radarType"
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                        // After this assignment the value is never null, so fwTxt is always
                        // appended. With a cached code of 0 it ends as ",fwcode:" with nothing
                        // after it.
                        dvrRomVersionCode =
                            if (CacheUtils.getInt(BaseApplication.instance, "dvrRomVersionCode") == 0) {
                                ""
                            } else {
                                CacheUtils.getInt(BaseApplication.instance, "dvrRomVersionCode")
                                    .toString()
                            }
                        val fwTxt = if (dvrRomVersionCode != null)
                            ",fwcode:$dvrRomVersionCode" else ""
                        // The text is built as current_brand + ":" + brand + radar + firmware. For
                        // example, brand B, radar type 2 and code 105 give "…:B,2,fwcode:105".
                        Toast.makeText(
                            this,
                            getString(R.string.current_brand) + ":" + brandTips + radarTips + fwTxt,
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                }
            }

            R.id.tv_terms -> {
                // If privacyUrl is non-empty, the web view opens at once with termsUrl and the
                // terms title.
                if (!TextUtils.isEmpty(privacyUrl)) {
                    startActivity(
                        Intent(
                            this,
                            SimpleWebviewActivity::class.java
                        ).also {
                            it.putExtra("url", termsUrl)
                            it.putExtra("title", getString(R.string.title_terms))
                        })
                } else {
                    // Otherwise connectivity is checked through a callback. When offline, the tap
                    // has no effect.
                    NetUtils.isNetworkOnline1 { online ->
                        if (online) {
                            showLoading1(true)
                            // The callback reads the cache key "config", not "config_default". It
                            // parses that config the same way as handle, then opens the page.
                            NetHelper.pathJson {
                                val config = CacheUtils.getString("config")
                                try {
                                    val jsonObject = JSONObject(config!!)
                                    val apkVersionCode = jsonObject.getInt("apkVersionCode")
                                    val versionCode = AppUtils.getVersionCode()
                                    when (BaseApplication.language) {
                                        Language.CHT -> {
                                            privacyUrl = jsonObject.getString("privacyUrl_CHT")
                                            termsUrl = jsonObject.getString("termsUrl_CHT")
                                        }

                                        Language.EN -> {
                                            privacyUrl = jsonObject.getString("privacyUrl_EN")
                                            termsUrl = jsonObject.getString("termsUrl_EN")
                                        }

                                        Language.CHS -> {
                                            privacyUrl = jsonObject.getString("privacyUrl_CHS")
                                            termsUrl = jsonObject.getString("termsUrl_CHS")
                                        }

                                        Language.VI -> {
                                            privacyUrl = jsonObject.getString("privacyUrl_VI")
                                            termsUrl = jsonObject.getString("termsUrl_VI")
                                        }

                                        Language.RU -> {
                                            privacyUrl = jsonObject.getString("privacyUrl_RU")
                                            termsUrl = jsonObject.getString("termsUrl_RU")
                                        }

                                        else -> {}
                                    }

                                    // This updates the badge again from the config that was just
                                    // read. The web view starts only if every preceding key was
                                    // found.
                                    binding!!.ivNew.visibility =
                                        if (apkVersionCode > versionCode) View.VISIBLE else View.GONE
                                    startActivity(Intent(this, SimpleWebviewActivity::class.java).also {
                                        it.putExtra("url", termsUrl)
                                        it.putExtra("title", getString(R.string.title_terms))
                                    })
                                } catch (e: Exception) {
                                    // On a parse error, no page opens. The loader is hidden here
                                    // and again by the unconditional call that follows.
                                    e.printStackTrace()
                                    hideLoding()
                                }
                                hideLoding()
                            }
                        }
                    }
                }
            }

            R.id.tv_privacy -> {
                // This mirrors the terms branch, but opens privacyUrl with the privacy title.
                if (!TextUtils.isEmpty(privacyUrl)) {
                    startActivity(Intent(this, SimpleWebviewActivity::class.java).also {
                        it.putExtra("url", privacyUrl)
                        it.putExtra("title", getString(R.string.title_privacy))
                    })
                } else {
                    NetUtils.isNetworkOnline1 { online ->
                        if (online) {
                            showLoading1(true)
                            // It reads the "config" key through NetHelper.pathJson, just as the
                            // terms branch does.
                            NetHelper.pathJson {
                                val config = CacheUtils.getString("config")

                                try {
                                    val jsonObject = JSONObject(config!!)
                                    val apkVersionCode = jsonObject.getInt("apkVersionCode")
                                    val versionCode = AppUtils.getVersionCode()
                                    when (BaseApplication.language) {
                                        Language.CHT -> {
                                            privacyUrl = jsonObject.getString("privacyUrl_CHT")
                                            termsUrl = jsonObject.getString("termsUrl_CHT")
                                        }

                                        Language.EN -> {
                                            privacyUrl = jsonObject.getString("privacyUrl_EN")
                                            termsUrl = jsonObject.getString("termsUrl_EN")
                                        }

                                        Language.CHS -> {
                                            privacyUrl = jsonObject.getString("privacyUrl_CHS")
                                            termsUrl = jsonObject.getString("termsUrl_CHS")
                                        }

                                        Language.VI -> {
                                            privacyUrl = jsonObject.getString("privacyUrl_VI")
                                            termsUrl = jsonObject.getString("termsUrl_VI")
                                        }

                                        Language.RU -> {
                                            privacyUrl = jsonObject.getString("privacyUrl_RU")
                                            termsUrl = jsonObject.getString("termsUrl_RU")
                                        }

                                        else -> {}
                                    }

                                    // The badge and URLs are refreshed, then the privacy page
                                    // opens. Any missing key skips the page.
                                    binding!!.ivNew.visibility =
                                        if (apkVersionCode > versionCode) View.VISIBLE else View.GONE
                                    startActivity(Intent(this, SimpleWebviewActivity::class.java).also {
                                        it.putExtra("url", privacyUrl)
                                        it.putExtra("title", getString(R.string.title_privacy))
                                    })
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    hideLoding()
                                }
                                hideLoding()
                            }
                        }
                    }
                }
            }

            R.id.ll_check -> {
                // Reading checkEntity is used as a probe. Any exception here triggers
                // BaseApplication.initUpdateTask before the check runs.
                try {
                    UpdateConfig.getConfig().checkEntity
                } catch (e: Exception) {
                    BaseApplication.initUpdateTask()
                }
                // The update check runs in both cases, with this activity as its context.
                UpdateBuilder.create().check(this)
            }
        }
    }
}
