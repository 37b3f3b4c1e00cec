/*
 * Shows the permission notice, records the user's agreement, and opens the terms or privacy page.
 * Tapping agree saves the flag and moves on to MainActivity. Tapping a link stores which one in
 * type, then either uses the cached config_default JSON or fetches it first. For the fetch,
 * pathJson loads the brand list and finds the default brand's PathJson URL, then configMsg
 * downloads and caches that config before calling handle. handle picks the URLs for the app
 * language and opens SimpleWebviewActivity.
 */
package com.alnenex.app.activity

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.databinding.ActivityPermissionMsgBinding
import com.alnenex.app.entity.Language
import com.alnenex.app.net.NetConfigMsg
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.utils.NetUtils
import com.alnenex.app.utils.SpanUtils
import com.alnenex.app.utils.StringUtil
import com.alnenex.app.view.TitleView
import com.twy.network.business.Net
import com.twy.network.interfaces.OnRecvDataListener
import org.json.JSONException
import org.json.JSONObject

class PermissionMsgActivity : BaseActivity() {
    var binding: ActivityPermissionMsgBinding? = null
    /**
     * Set from the tapped span's number before the config is read. handle uses it to choose the
     * page.
     */
    var type = 0
    /**
     * Both URLs are filled by handle for the current language. A language with no branch leaves
     * their earlier values in place.
     */
    var privacyUrl: String? = null
    var termsUrl: String? = null
    override fun getContentView(): View {
        binding = initView(R.layout.activity_permission_msg)
        return binding!!.root
    }

    override fun initData() {}
    override fun initListener() {
        binding!!.tvAgree.setOnClickListener {
            // Agreement is saved as isShowPermission=false, and finishing this screen keeps back
            // navigation from returning to it.
            CacheUtils.setBoolean(this@PermissionMsgActivity, "isShowPermission", false)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // The keyword pattern joins the two localized link texts as separate groups, terms first.
        // SpanUtils colours the matches and passes a number for the tapped one.
        val spanString = SpanUtils.getKeyWordSpan(Color.parseColor("#1759AA"), getString(R.string.notice_read), "(" + getString(R.string.terms) + ")|(" + getString(R.string.privacy) + ")", true, object : SpanUtils.SpanClickListener<Int> {
            override fun onSpanClick(data: Int?) {
                type = data!!
                val configJson = CacheUtils.getString("config_default")
                // The config is fetched when the cached "config_default" is missing or has fewer than 5
                // lines. Otherwise the cached copy is used straight away.
                if(configJson==null || configJson.lines().size<5) {
                    config()
                }else{
                    handle()
                }
            }

        })
        binding!!.tvNoticeRead.setText(spanString)
        // LinkMovementMethod makes the spans react to taps, and the transparent highlight hides
        // the tap colour.
        binding!!.tvNoticeRead.movementMethod = LinkMovementMethod.getInstance()
        binding!!.tvNoticeRead.setHighlightColor(resources.getColor(R.color.transparent))
    }

    override fun initHeader(title: TitleView) {}
    fun pathJson() {
        // The brand list URL goes into the shared base URL first, because
        // NetConfigMsg.service.get() requests whatever URL it holds.
        Net.getInstance().baseUrl = NetConfigMsg.brandListUrl
        Net.startRequestData(NetConfigMsg.service.get(), object : OnRecvDataListener<String> {
            override fun onRecvData(result: String?) {
                try {
                    val jsonArray = JSONObject(result).getJSONArray("BrandList")
                    var i = 0
                    val size = jsonArray.length()
                    while (i < size) {
                        val brand = jsonArray.getJSONObject(i).getString("Brand")
                        // Only the first entry whose Brand equals the default brand string is
                        // used. Its PathJson becomes the base URL for configMsg. With no match, no
                        // config request is made.
                        if (StringUtil.getDefaultBrandStr() == brand) {
                            val pathJson = jsonArray.getJSONObject(i).getString("PathJson")
                            Net.getInstance().baseUrl = pathJson
                            configMsg()
                            break
                        }
                        i++
                    }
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

    private fun config() {
        // When offline, nothing is requested and this tap opens no page.
        if (NetUtils.isNetworkOnline()) {
            showLoading1(true)
            pathJson()
        }
    }

    fun configMsg() {
        Net.startRequestData(NetConfigMsg.service.get(), object : OnRecvDataListener<String?> {
            override fun onRecvData(result: String?) {
                try {
                    // Parsing only validates the reply. Valid JSON is cached as is, and anything
                    // else clears the cache so the next tap fetches again.
                    JSONObject(result)
                    CacheUtils.setString("config_default", result)
                } catch (e: Exception) {
                    CacheUtils.setString("config_default", null)
                    e.printStackTrace()
                }
            }

            override fun onError(e: java.lang.Exception) {
            }

            // handle runs once the request completes, whatever the result. With a cleared cache,
            // its parse fails and it only hides loading.
            override fun onComplate() {
                hideLoding()
                handle()
            }
        })
    }

    //0:用户协议  1:隐私协议
    private fun handle() {
        // The config is read back from the cache, so the cached path and the fetch path both end
        // here.
        val configJson = CacheUtils.getString("config_default")
        try {
            val bodyObj = JSONObject(configJson!!)
            // Each listed language reads its own keys, so Language.EN reads privacyUrl_EN and
            // termsUrl_EN. A missing key throws and is caught below.
            when (BaseApplication.language) {
                Language.CHT -> {
                    privacyUrl = bodyObj.getString("privacyUrl_CHT")
                    termsUrl = bodyObj.getString("termsUrl_CHT")
                }
                Language.CHS -> {
                    privacyUrl = bodyObj.getString("privacyUrl_CHS")
                    termsUrl = bodyObj.getString("termsUrl_CHS")
                }
                Language.EN -> {
                    privacyUrl = bodyObj.getString("privacyUrl_EN")
                    termsUrl = bodyObj.getString("termsUrl_EN")
                }
                Language.VI -> {
                    privacyUrl = bodyObj.getString("privacyUrl_VI")
                    termsUrl = bodyObj.getString("termsUrl_VI")
                }
                Language.RU -> {
                    privacyUrl = bodyObj.getString("privacyUrl_RU")
                    termsUrl = bodyObj.getString("termsUrl_RU")
                }
                else -> {}
            }


            val intent = Intent(this@PermissionMsgActivity, SimpleWebviewActivity::class.java)
            // Type 0 sends the terms URL and 1 the privacy URL, each with its own title. Any other
            // value starts the web view with no extras.
            when (type) {
                0 -> {
                    intent.putExtra("url", termsUrl)
                    intent.putExtra("title", getString(R.string.title_terms))
                }
                1 -> {
                    intent.putExtra("url", privacyUrl)
                    intent.putExtra("title", getString(R.string.title_privacy))
                }
            }
            startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
            hideLoding()
        }
    }
}
