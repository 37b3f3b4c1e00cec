/*
 * Builds the main screen around CarFragment and loads brand configuration from the network in a
 * chain of requests. Each step starts the next from its onComplate callback: severPath runs first,
 * then defaultBrandPathJson, then pathJson, then one configMsg per brand. Every request goes to
 * whatever Net.getInstance().baseUrl holds at that moment, so each step sets it just before
 * sending. The fields brandList and size are shared between these steps. The network receiver and
 * DVTimeController listener registered in initData are released in onDestroy, and onLineListener
 * restarts part of the chain.
 */
package com.alnenex.app.activity

import android.app.Dialog
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.base.DVTimeController
import com.alnenex.app.databinding.ActivityMainBinding
import com.alnenex.app.databinding.DialogTishi1LayoutBinding
import com.alnenex.app.fragment.CarFragment
import com.alnenex.app.listener.DeviceOnLineListener
import com.alnenex.app.listener.NetWorkStateReceiver
import com.alnenex.app.net.NetConfigMsg
import com.alnenex.app.utils.AppUtils
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.utils.DialogUtil
import com.alnenex.app.utils.FileUtils
import com.alnenex.app.utils.NetUtils
import com.alnenex.app.utils.StringUtil
import com.alnenex.app.view.TitleView
import com.twy.network.business.Net
import com.twy.network.interfaces.OnRecvDataListener
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.lzh.framework.updatepluginlib.UpdateBuilder
import org.lzh.framework.updatepluginlib.UpdateConfig

/**
 * 主界面
 */
class MainActivity : BaseActivity(), DeviceOnLineListener {
    private var binding: ActivityMainBinding? = null
    override fun getContentView(): View {
        binding = initView(R.layout.activity_main)
        return binding!!.root
    }

    var brandList: JSONArray? = null
    override fun initHeader(title: TitleView) {

    }

    public override fun initData() {
        // The "lastTempFileName" entry is deleted only when "isLastTempFileFull" is stored as
        // false. A missing flag defaults to true, so nothing is deleted in that case.
        if (!CacheUtils.getBoolean(
                BaseApplication.instance,
                "isLastTempFileFull",
                true
            )
        ) {
            val lastTempFileName: String? = CacheUtils.getString("lastTempFileName")
            if (lastTempFileName != null) {
                // The file is resolved by name under the File returned by
                // FileUtils.createTmpFile("temp").
                val file: File = File(
                    FileUtils.createTmpFile("temp"),
                    lastTempFileName
                )
                file.delete()
            }
        }
        AppUtils.setOrDelAlias()
        val carFragment: CarFragment = CarFragment()
        supportFragmentManager.beginTransaction().replace(R.id.fl, carFragment).commit()
        // The request chain starts only when NetUtils reports the network online. Otherwise
        // nothing is fetched until onLineListener triggers a reload.
        if (NetUtils.isNetworkOnline()) {
            severPath()
        }
        val isFirst: Boolean = CacheUtils.getBoolean(
            this,
            "isFirst",
            true
        )
        // The "isFirst" flag is cleared before the tip is shown, so the first-run tip appears only
        // once.
        if (isFirst) {
            CacheUtils.setBoolean(
                this,
                "isFirst", false
            )
            if (tishiDialog == null) {
                initTishiDialog()
            }
            dialogTishiLayoutBinding!!.tvContent.setText(resources.getString(R.string.check_up_tips))
            tishiDialog!!.show()
        }
        // This receiver listens for the connectivity-change action and must be unregistered in
        // onDestroy.
        receiver = NetWorkStateReceiver()
        val intentFilter: IntentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(receiver, intentFilter)
        DVTimeController.getInstance().registDeviceOnLineListener(this)
    }

    override fun initListener() {}

    var receiver: NetWorkStateReceiver? = null
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    private fun severPath() {
        Net.getInstance().baseUrl = "http://downloads.example/download_wifi_device/ibox_publicait/iboxSetting.json"
        Net.startRequestData<String>(NetConfigMsg.service.get(), object : OnRecvDataListener<String?> {
            public override fun onRecvData(response: String?) {
                // The flag starts false and is stored even when parsing fails, so a malformed
                // reply always leaves "isJunAnBrandListServer" false.
                var isJunAnBrandListServer: Boolean = false
                try {
                    // The "iboxSetting" field is compared with a fixed string.
                    isJunAnBrandListServer = "35c465397d3164a6ccbcf4e5900014b7" == JSONObject(response).getString("iboxSetting")
                    CacheUtils.setBoolean(
                        BaseApplication.instance,
                        "isJunAnBrandListServer",
                        isJunAnBrandListServer
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                    CacheUtils.setBoolean(
                        BaseApplication.instance,
                        "isJunAnBrandListServer",
                        isJunAnBrandListServer
                    )
                }
            }

            public override fun onError(e: Exception) {
                CacheUtils.setBoolean(
                    BaseApplication.instance,
                    "isJunAnBrandListServer",
                    false
                )
            }

            // This step continues the chain whatever the result. needLoadPathJson is true here, so
            // pathJson runs after the brand list loads.
            override fun onComplate() {
                defaultBrandPathJson(true)
            }
        })
    }

    private fun defaultBrandPathJson(needLoadPathJson: Boolean) {
        Net.getInstance().baseUrl = NetConfigMsg.brandListUrl
        Net.startRequestData<String>(
            NetConfigMsg.service.get(),
            object : OnRecvDataListener<String?> {
                override fun onError(e: Exception) {}
                public override fun onRecvData(response: String?) {
                    try {
                        val jsonObject: JSONObject = JSONObject(response)
                        // The list is kept in the field so that pathJson can reuse it instead of
                        // fetching it again.
                        brandList = jsonObject.getJSONArray("BrandList")
                        size = brandList!!.length()
                        Log.i("twy", "------" + size)
                        var index: Int = 0
                        while (index < size) {
                            val brand: String = brandList!!.getJSONObject(index).getString("Brand")
                            // Only the entry whose Brand equals StringUtil.getDefaultBrandStr() is
                            // handled here. The loop stops at the first match, so later duplicates
                            // are ignored.
                            if (StringUtil.getDefaultBrandStr() == brand) {
                                val pathJson: String = brandList!!.getJSONObject(index)
                                    .getString("PathJson")
                                CacheUtils.setString(
                                    StringUtil.getDefaultBrandStr() + "url",
                                    pathJson
                                )
                                // baseUrl must be set before defaultBrandConfigMsg, because that
                                // method sends its request to whatever baseUrl currently holds.
                                Net.getInstance().baseUrl = pathJson
                                defaultBrandConfigMsg()
                                break
                            }
                            ++index
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onComplate() {
                    if (needLoadPathJson) {
                        pathJson()
                    }
                }
            })
    }

    private fun defaultBrandConfigMsg() {
        Net.startRequestData<String>(
            NetConfigMsg.service.get(),
            object : OnRecvDataListener<String?> {
                public override fun onRecvData(result: String?) {
                    if (!TextUtils.isEmpty(result)) {
                        val jsonObject: JSONObject = try {
                            JSONObject(result)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            return
                        }
                        // When "minCode" is absent or unreadable it stays 0, so no update check
                        // runs. For example, version code 5 with minCode 7 triggers UpdateBuilder,
                        // and minCode 5 does not.
                        var minCode: Int = 0
                        try {
                            minCode = jsonObject.getInt("minCode")
                        } catch (e: Exception) {
                        }

                        if (AppUtils.getVersionCode() < minCode) {
                            // Reading checkEntity serves only as a probe. If it throws,
                            // BaseApplication.initUpdateTask is called before the check starts.
                            try {
                                UpdateConfig.getConfig().checkEntity
                            } catch (e: Exception) {
                                BaseApplication.initUpdateTask()
                            }

                            UpdateBuilder.create().check(this@MainActivity)
                        }
                    }
                }

                public override fun onError(e: Exception) {}
            })
    }

    private fun pathJson() {
        // The brand list cached by defaultBrandPathJson is reused when present. Otherwise it is
        // fetched again, and the copy is kept only in a local variable.
        if (brandList != null) {
            size = brandList!!.length()
            var index: Int = 0
            while (index < size) {
                val json: JSONObject = brandList!!.get(index) as JSONObject
                val brand: String = json.getString("Brand")
                val pathJson: String = json.getString("PathJson")
                // Each brand's PathJson is stored under the brand name plus "url". configMsg later
                // stores the reply fetched from that path under the bare brand name.
                CacheUtils.setString(brand + "url", pathJson)
                // baseUrl is reassigned for every brand just before configMsg, so each request is
                // aimed at that brand's own PathJson.
                Net.getInstance().baseUrl = pathJson
                configMsg(brand, index)
                index++
            }
        } else {
            Net.getInstance().baseUrl = NetConfigMsg.brandListUrl
            Net.startRequestData<String>(
                NetConfigMsg.service.get(),
                object : OnRecvDataListener<String?> {
                    override fun onError(e: Exception) {}
                    public override fun onRecvData(response: String?) {
                        try {
                            val jsonObject: JSONObject = JSONObject(response)
                            val brandList: JSONArray = jsonObject.getJSONArray("BrandList")
                            size = brandList.length()
                            Log.i("twy", "------" + size)
                            var index: Int = 0
                            while (index < size) {
                                val json: JSONObject = brandList.get(index) as JSONObject
                                val brand: String = json.getString("Brand")
                                val pathJson: String = json.getString("PathJson")
                                CacheUtils.setString(brand + "url", pathJson)
                                Net.getInstance().baseUrl = pathJson
                                configMsg(brand, index)
                                index++
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * This field is shared by defaultBrandPathJson, pathJson and configMsg. configMsg compares
     * each completed index with size - 1; with 3 brands, only the completion for index 2 shows the
     * second tip.
     */
    var size: Int = 0

    private fun configMsg(brand: String, index: Int) {
        Log.i("twy", "------" + index)
        Net.startRequestData<String>(
            NetConfigMsg.service.get(),
            object : OnRecvDataListener<String?> {
                public override fun onRecvData(response: String?) {
                    Log.i("twy----", brand)
                    // A null or failed reply stores nothing, because only onRecvData writes the
                    // brand's entry.
                    CacheUtils.setString(brand, response)
                }

                public override fun onError(e: Exception) {}
                override fun onComplate() {
                    // The isShowing check keeps the tip from stacking if the dialog is already
                    // open. Any exception while showing it is swallowed.
                    if (index == size - 1) {
                        if (tishiDialog2 == null) {
                            initTishiDialog2()
                        }
                        try {
                            if (!tishiDialog2!!.isShowing) {
                                dialogTishiLayoutBinding2!!.tvContent.setText(
                                    resources.getString(
                                        R.string.check_up_tips2
                                    )
                                )
                                tishiDialog2!!.show()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            })
    }

    /**
     * Both tip dialogs are created lazily on first use and kept for reuse.
     */
    var tishiDialog: Dialog? = null
    var tishiDialog2: Dialog? = null
    var dialogTishiLayoutBinding: DialogTishi1LayoutBinding? = null
    var dialogTishiLayoutBinding2: DialogTishi1LayoutBinding? = null
    /**
     * The layout is inflated first, then wrapped by DialogUtil.getNewTiShiDialog. The confirm
     * button only dismisses the dialog.
     */
    private fun initTishiDialog() {
        dialogTishiLayoutBinding =
            initView(R.layout.dialog_tishi1_layout)
        tishiDialog = DialogUtil.getNewTiShiDialog(dialogTishiLayoutBinding!!)
        dialogTishiLayoutBinding!!.tvSure.setOnClickListener { tishiDialog!!.dismiss() }
    }

    /**
     * This mirrors initTishiDialog but builds a separate binding and dialog, so the two tips can
     * hold different text independently.
     */
    internal fun initTishiDialog2() {
        dialogTishiLayoutBinding2 =
            initView(R.layout.dialog_tishi1_layout)
        tishiDialog2 = DialogUtil.getNewTiShiDialog(dialogTishiLayoutBinding2!!)
        dialogTishiLayoutBinding2!!.tvSure.setOnClickListener { tishiDialog2!!.dismiss() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is null only if initData never ran, which is why the check guards
        // unregisterReceiver.
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
        DVTimeController.getInstance().unRegistDeviceOnLineListener(this)
    }

    /**
     * When the device is reported offline but the phone's network is up, only the default brand's
     * configuration is refreshed. needLoadPathJson is false, so pathJson and the per-brand
     * requests are skipped.
     */
    override fun onLineListener(isOnLine: Boolean) {
        if (!isOnLine && NetUtils.isNetworkOnline()) {
            defaultBrandPathJson(false)
        }
    }
}
