/*
 * Shows the result after an update package was sent to the device. The intent extras "type" and
 * "type2" pick the title, the version line and the message, and the version name comes from the
 * cached "config" JSON. Each branch also passes a version code to controller.postRedPointListener,
 * with its own first argument. Every third run of initListener, counted in the cache key "i",
 * shows a dialog whose confirm button opens a store listing. The left title button, the confirm
 * button and the back key all start MainActivity.
 */
package com.alnenex.app.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.databinding.ActivityUpdataDeviceSuccessBinding
import com.alnenex.app.databinding.DialogTishi2LayoutBinding
import com.alnenex.app.entity.Language
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.utils.DialogUtil
import com.alnenex.app.utils.StringUtil
import com.alnenex.app.view.TitleView
import org.json.JSONObject

class UpdataDeviceSuccessActivity : BaseActivity() {
    /**
     * 1 selects firmware, 2 defers to type2, and 3 selects radar. Any other value leaves the texts
     * unset.
     */
    var type = 1
    /**
     * Used only when type is 2: 1 selects audio, 2 selects resource, and any other value selects
     * data.
     */
    var type2 = 0
    var binding: ActivityUpdataDeviceSuccessBinding? = null
    var tishiDialog: Dialog? = null
    var dialogTishiLayoutBinding: DialogTishi2LayoutBinding? = null

    override fun getContentView(): View {
        binding =
            initView(R.layout.activity_updata_device_success)
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(
            R.mipmap.nav_icon_back, null, "", null, null, object : OnTitleClickListener {
                override fun onLeftClick() {
                    // Starts MainActivity without calling finish on this activity.
                    startActivity(Intent(this@UpdataDeviceSuccessActivity,MainActivity::class.java))
                }
                override fun onRightClick() {
                }
            }, true
        )
    }

    override fun initData() {
        type = intent.getIntExtra("type", 1)
        type2 = intent.getIntExtra("type2", 0)
        val configJson = CacheUtils.getString("config")
        // With no cached config the screen keeps its layout defaults and reports nothing.
        // JSONObject throws on text that is not valid JSON, and getString throws on a missing key.
        if (!TextUtils.isEmpty(configJson)) {
            val config = JSONObject(configJson!!)
            when (type) {
                1 -> {
                    rtBinding!!.title.setTitle(getString(R.string.user_ota_update))
                    binding!!.tvVersionName.text =
                        getString(R.string.firmware_version) + config.getString("dvrRomVersionName")
                    binding!!.tvMsg.text =
                        getString(R.string.firmware_send_success_wait_auto_upgrading)
                    // The version code is passed as the string stored in config, not parsed to a
                    // number.
                    controller.postRedPointListener(2,config.getString("dvrRomVersionCode"))
                }

                2 -> {
                    when (type2) {
                        1 -> {
                            rtBinding!!.title.setTitle(getString(R.string.user_audio_update))
                            binding!!.tvVersionName.text =
                                getString(R.string.audio_version) + config.getString("audioVersionName")
                            binding!!.tvMsg.text =
                                getString(R.string.audio_send_success_wait_auto_upgrading)
                            controller.postRedPointListener(4,config.getString("audioVersionCode"))
                        }
                        2 -> {
                            rtBinding!!.title.setTitle(getString(R.string.user_resource_update))
                            binding!!.tvVersionName.text =
                                getString(R.string.resource_version) + config.getString("resourceVersionName")
                            binding!!.tvMsg.text =
                                getString(R.string.resource_send_success_wait_auto_upgrading)
                            controller.postRedPointListener(5,config.getString("resourceVersionCode"))
                        }
                        else -> {
                            rtBinding!!.title.setTitle(getString(R.string.user_data_update))
                            // For the RU language the data version name goes through
                            // StringUtil.getIBoxStr before display. Other languages show it as
                            // stored.
                            if (BaseApplication.language == Language.RU){
                                binding!!.tvVersionName.text =
                                    getString(R.string.data_version) + StringUtil.getIBoxStr(config.getString("dataVersionName"))
                            }else{
                                binding!!.tvVersionName.text =
                                    getString(R.string.data_version) + config.getString("dataVersionName")
                            }
                            binding!!.tvMsg.text =
                                getString(R.string.data_send_success_wait_auto_upgrading)
                            // This branch reads "dataRomVersionCode", while the name comes from
                            // "dataVersionName".
                            controller.postRedPointListener(1,config.getString("dataRomVersionCode"))
                        }
                    }

                }
                3 -> {
                    // A missing radarType or "0" gives the plain keys "radarVersionName" and
                    // "radarVersionCode". A stored "2" reads "radarVersionName2" and
                    // "radarVersionCode2" instead.
                    var radarType: String? = CacheUtils.getString("radarType")
                    if (radarType == null || radarType == "0") {
                        radarType = ""
                    }
                    rtBinding!!.title.setTitle(getString(R.string.update_rader))
                    binding!!.tvVersionName.text =
                        getString(R.string.rader_version) + config.getString("radarVersionName$radarType")
                    binding!!.tvMsg.text =
                        getString(R.string.radar_send_success_wait_auto_upgrading)
                    controller.postRedPointListener(3,config.getString("radarVersionCode$radarType"))
                }
            }
        }

    }

    override fun initListener() {
        binding!!.tvSure.setOnClickListener {
            startActivity(Intent(this,MainActivity::class.java))
        }
        // The count is read, raised by one and stored again on every run. With a stored 2, the new
        // value 3 shows the dialog, while 4 and 5 do not and 6 does.
        var visitCount = CacheUtils.getInt(this,"i")
        visitCount++
        CacheUtils.setInt(this,"i",visitCount)
        if (visitCount % 3 == 0){
            initTishiDialog()
            tishiDialog!!.show()
        }
    }

    /**
     * Inflates a new binding and dialog on each call, replacing both fields. It must run before
     * tishiDialog is shown.
     */
    private fun initTishiDialog() {
        dialogTishiLayoutBinding =
            initView(R.layout.dialog_tishi2_layout)
        tishiDialog = DialogUtil.getNewTiShiDialog(dialogTishiLayoutBinding!!)
        dialogTishiLayoutBinding!!.tvContent.setText(R.string.like)
        dialogTishiLayoutBinding!!.tvSure.setText(R.string.rate)
        dialogTishiLayoutBinding!!.tvCancel.setText(R.string.no_like)
        dialogTishiLayoutBinding!!.tvTitle.setText(R.string.tks)
        // Confirm opens the store listing and then closes the dialog. Cancel only closes it.
        dialogTishiLayoutBinding!!.tvSure.setOnClickListener {
            launchAppDetail()
            tishiDialog!!.dismiss()
        }
        dialogTishiLayoutBinding!!.tvCancel.setOnClickListener {
            tishiDialog!!.dismiss()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Back opens MainActivity instead of the default close and consumes the event. The
        // single home comes back and the screens above it close.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            startActivity(Intent(this,MainActivity::class.java))
            return true
        }
        return super.onKeyUp(keyCode, event)
    }
    /**
     * Tries the market: scheme first. If no app handles it, startActivity throws and the catch
     * block sends a web search for the package id instead.
     */
    fun launchAppDetail() {
        try {
            val uri = Uri.parse("market://details?id=org.example.carviewer")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets the store or search app open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent(Intent.ACTION_WEB_SEARCH)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("query", "org.example.carviewer")
            // Copies the "app_data" bundle from this activity's own launch intent into the search
            // intent when it is present.
            val bundle = getIntent().getBundleExtra("app_data")
            if (bundle != null) {
                intent.putExtra("app_data", bundle)
            }
            startActivity(intent)
        }
    }
}
