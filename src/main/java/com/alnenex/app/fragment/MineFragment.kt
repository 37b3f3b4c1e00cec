/*
 * Runs the user-space screen. It shows the total size of the cached .bin files in a temp directory
 * and deletes them after the user confirms. It shows a red dot when the configured app version
 * code is newer than the installed one, and it sends taps to the about, device setting, device
 * upgrade and help pages. initListener loads the brand config (from cache, or from the network
 * when the cached copy is too short) to set helpUrl and the dot, then scans the directory and
 * registers for size callbacks; onDestroy unregisters. The size field is shared by every scan, the
 * clear dialog and the clear click, and it decides whether clearing is offered.
 */
package com.alnenex.app.fragment

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.alnenex.app.R
import com.alnenex.app.activity.AboutAsActivity
import com.alnenex.app.activity.DeviceSetting2Activity
import com.alnenex.app.activity.DeviceUpgradActivity
import com.alnenex.app.activity.SimpleWebviewActivity
import com.alnenex.app.base.BaseApplication
import com.alnenex.app.base.BaseFragment
import com.alnenex.app.databinding.DialogTishi2LayoutBinding
import com.alnenex.app.databinding.FragmentMineBinding
import com.alnenex.app.entity.Language
import com.alnenex.app.listener.DataSizeChangeListener
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.net.NetHelper
import com.alnenex.app.utils.AppUtils
import com.alnenex.app.utils.CacheUtils
import com.alnenex.app.utils.DialogUtil
import com.alnenex.app.utils.FileUtils
import com.alnenex.app.utils.NetUtils
import com.alnenex.app.utils.StringUtil
import com.alnenex.app.view.TitleView
import com.twy.network.business.Net
import java.io.File
import java.io.FilenameFilter
import org.json.JSONObject

class MineFragment : BaseFragment(), View.OnClickListener, DataSizeChangeListener {

    /**
     * Assigned in getContentView, and every later access unwraps it with !!, so the other methods
     * rely on getContentView having run first.
     */
    var binding: FragmentMineBinding? = null

    /**
     * Created once per fragment instance; every scan and deletion lists this directory through
     * MyFileFilter.
     */
    var directory = FileUtils.createTmpFile()
    var files: Array<File>? = null
    /**
     * Stays null until a config has been parsed for one of the five handled languages; the help
     * click fetches config itself while this is empty.
     */
    var helpUrl: String? = null
    /**
     * Built lazily on the first clear click that finds a nonzero size, then reused; cleared in
     * onDestroy.
     */
    var tishiDialog: Dialog? = null
    var dialogTishiLayoutBinding: DialogTishi2LayoutBinding? = null
    /**
     * Byte total from the latest scan. Zero makes the clear click show a "no cache" toast instead
     * of the dialog.
     */
    var size: Long = 0


    override fun getContentView(): View {
        binding = initView(R.layout.fragment_mine)
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(
            R.mipmap.nav_icon_back,
            null,
            getString(R.string.user_space),
            null,
            null,
            object : OnTitleClickListener {
                override fun onLeftClick() {
                    // The back icon on the left closes the host activity.
                    activity!!.finish()
                }

                override fun onRightClick() {

                }
            },
            true
        )
    }

    override fun initData() {
        // A null cached brand makes the safe call yield null, and `== true` turns that into false,
        // so a missing brand keeps the row visible unless NetHelper.isDianzigou() is true.
        if ((CacheUtils.getString("brand")
                ?.contains("nodv") == true) || NetHelper.isDianzigou()
        ) {
            binding!!.vLineSetting.visibility = View.GONE
            binding!!.llDeviceSetting.visibility = View.GONE
        } else {
            binding!!.vLineSetting.visibility = View.VISIBLE
            binding!!.llDeviceSetting.visibility = View.VISIBLE
        }
    }

    /**
     * Called through the data-size listener registered in initListener. Like initListener, this
     * sums only the .bin files that clearing deletes. An empty or unlistable directory shows "0KB".
     */
    override fun sizeChange() {
        files = directory.listFiles(MyFileFilter())
        size = 0L
        if (files?.isNotEmpty() == true) {
            for (file in files!!) {
                size += file.length()
            }
            binding!!.tvSize.text = StringUtil.size2Str(size)
        } else {
            binding!!.tvSize.text = "0KB"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registDataSizeListener at the end of initListener, so the controller stops
        // calling sizeChange on this destroyed fragment.
        controller.unRegistDataSizeListener(this)
        tishiDialog = null
    }

    /**
     * Inflates and configures the confirm dialog once; both buttons dismiss the same cached dialog
     * instance.
     */
    private fun initTishiDialog() {
        dialogTishiLayoutBinding =
            initView(R.layout.dialog_tishi2_layout)
        tishiDialog = DialogUtil.getNewTiShiDialog(dialogTishiLayoutBinding)
        dialogTishiLayoutBinding!!.tvContent.setText(R.string.clear_cache_warning)
        dialogTishiLayoutBinding!!.tvSure.setOnClickListener {
            //清除缓存
            if (size > 0) {
                // Lists the directory again instead of reusing files, so .bin files added since
                // the last scan are deleted too, while the toast below still reports the size from
                // that last scan.
                files = directory.listFiles(MyFileFilter())
                for (file in files!!) {
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
            Toast.makeText(
                activity,
                getString(R.string.clear_cache) + StringUtil.size2Str(size),
                Toast.LENGTH_SHORT
            ).show()
            // After this reset, a second clear click shows the "no cache" toast until sizeChange
            // or initListener scans again.
            size = 0
            binding!!.tvSize.text = "0KB"
            tishiDialog!!.dismiss()
        }
        dialogTishiLayoutBinding!!.tvCancel.setOnClickListener {
            tishiDialog!!.dismiss()
        }
    }

    override fun initListener() {
        // The cached config is parsed directly only when it spans at least five lines; anything
        // shorter, or null, falls through to the network fetch.
        val brandConfig = CacheUtils.getString(StringUtil.getDefaultBrandStr())
        if (brandConfig != null && brandConfig.lines().size >= 5) {
            //处理版本更新的提示小红点
            try {
                var jSONObject = JSONObject(brandConfig)
                // apkVersionCode is read before the help URL here, so a missing or malformed
                // version key throws before helpUrl is set; the exception is caught and both
                // helpUrl and the dot stay unchanged.
                var newVersion = jSONObject.getInt("apkVersionCode");
                var currentVersion = AppUtils.getVersionCode()
                // Languages other than these five leave helpUrl null, so a later help click
                // fetches the config again.
                when (BaseApplication.language) {
                    Language.CHT -> {
                        helpUrl = jSONObject.getString("helpUrl_CHT")
                    }
                    Language.CHS -> {
                        helpUrl = jSONObject.getString("helpUrl_CHS")
                    }
                    Language.EN -> {
                        helpUrl = jSONObject.getString("helpUrl_EN")
                    }
                    Language.VI -> {
                        helpUrl = jSONObject.getString("helpUrl_VI")
                    }
                    Language.RU -> {
                        helpUrl = jSONObject.getString("helpUrl_RU")
                    }
                    else -> {
                    }
                }
                // The dot appears only when the remote code is strictly greater: remote 12 against
                // installed 11 shows it, 11 against 11 hides it.
                binding!!.vRedPoint.visibility =
                    if (newVersion > currentVersion) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // When offline, nothing is loaded, helpUrl stays null and the dot keeps whatever
            // visibility the layout gave it.
            NetUtils.isNetworkOnline1 {
                if (it) {
                    var url = CacheUtils.getString(StringUtil.getDefaultBrandStr() + "url")
                    if (!TextUtils.isEmpty(url)) {
                        // Sets the base URL on the shared Net instance before the config request,
                        // so the request goes to the cached brand URL.
                        Net.getInstance().baseUrl = url
                        NetHelper.configMsg(false,object : NetHelper.IListener {
                            override fun onComplateListener() {
                                // The result is read back from the "config" cache entry after
                                // configMsg completes; a null entry throws at the !! below and is
                                // caught with the other parse errors.
                                val config = CacheUtils.getString("config")
                                try {
                                    var jSONObject = JSONObject(config!!)
                                    when (BaseApplication.language) {
                                        Language.CHT -> {
                                            helpUrl = jSONObject.getString("helpUrl_CHT")
                                        }
                                        Language.CHS -> {
                                            helpUrl = jSONObject.getString("helpUrl_CHS")
                                        }
                                        Language.EN -> {
                                            helpUrl = jSONObject.getString("helpUrl_EN")
                                        }
                                        Language.VI -> {
                                            helpUrl = jSONObject.getString("helpUrl_VI")
                                        }
                                        Language.RU -> {
                                            helpUrl = jSONObject.getString("helpUrl_RU")
                                        }
                                        else -> {
                                        }
                                    }
                                    // Unlike the cached branch, helpUrl is already assigned when
                                    // this read runs, so a missing version key still leaves a
                                    // usable help URL.
                                    var newVersion = jSONObject.getInt("apkVersionCode");
                                    var currentVersion = AppUtils.getVersionCode()
                                    binding!!.vRedPoint.visibility =
                                        if (newVersion > currentVersion) View.VISIBLE else View.GONE
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                    }
                }
            }
        }
        // Runs right away whichever config branch was taken, because the network branch finishes
        // asynchronously; the scan matches sizeChange.
        files = directory.listFiles(MyFileFilter())
        size = 0L
        if (files != null && files?.isNotEmpty() == true) {
            for (file in files!!) {
                size += file.length()
            }
            binding!!.tvSize.text = StringUtil.size2Str(size)
        } else {
            binding!!.tvSize.text = "0KB"
        }
        binding!!.llAboutUs.setOnClickListener(this)
        binding!!.llDeviceSetting.setOnClickListener(this)
        binding!!.llHelper.setOnClickListener(this)
        binding!!.llDeviceUpgrad.setOnClickListener(this)
        binding!!.llClear.setOnClickListener(this)
        // Registered only after the first size is shown, so later updates arrive through
        // sizeChange.
        controller.registDataSizeListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_clear -> {
                // Uses the size from the last scan rather than listing the directory again.
                if (size <= 0) {
                    Toast.makeText(activity, getString(R.string.no_cache), Toast.LENGTH_SHORT).show()
                } else {
                    if (tishiDialog == null) {
                        initTishiDialog()
                    }
                    tishiDialog!!.show()
                }
            }
            R.id.ll_about_us -> {
                startActivity(Intent(activity, AboutAsActivity::class.java))
            }
            R.id.ll_device_setting -> {
                // A true result means the device check passed and the brand test runs; false opens
                // the Wi-Fi settings instead.
                NetHelper.check_WiFi_sw_en {
                    if (it) {
                        val brand = CacheUtils.getString("brand")
                        // Uses the same "nodv" brand test as initData, so this toast can appear
                        // only when initData left the row visible for another reason.
                        if (brand!!.contains("nodv")) {
                            Toast.makeText(
                                activity,
                                getString(R.string.not_support_recording),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            startActivity(
                                Intent(
                                    activity,
                                    DeviceSetting2Activity::class.java
                                )
                            )
                        }
                    } else {
                        AppUtils.startWiFiActivity(activity)
                    }
                }

            }
            R.id.ll_helper -> {
                // An empty helpUrl starts a fetch when online; once NetHelper.pathJson finishes,
                // the cached "config" is parsed and the web page opens with the URL chosen for the
                // current language.
                if (TextUtils.isEmpty(helpUrl)) {
                    NetUtils.isNetworkOnline1 {
                        if (it) {
                            showLoading(true)
                            NetHelper.pathJson {
                                // Loading is hidden before parsing, so a parse failure does not
                                // leave the spinner showing.
                                hideLoding()
                                val config = CacheUtils.getString("config")
                                try {
                                    var jSONObject = JSONObject(config!!)
                                    when (BaseApplication.language) {
                                        Language.CHT -> {
                                            helpUrl = jSONObject.getString("helpUrl_CHT")
                                        }
                                        Language.CHS -> {
                                            helpUrl = jSONObject.getString("helpUrl_CHS")
                                        }
                                        Language.EN -> {
                                            helpUrl = jSONObject.getString("helpUrl_EN")
                                        }
                                        Language.VI -> {
                                            helpUrl = jSONObject.getString("helpUrl_VI")
                                        }
                                        Language.RU -> {
                                            helpUrl = jSONObject.getString("helpUrl_RU")
                                        }
                                        else -> {
                                        }
                                    }
                                    // Reached only when parsing did not throw; on an exception, no
                                    // page opens.
                                    var intent = Intent(activity, SimpleWebviewActivity::class.java)
                                    intent.putExtra("url", helpUrl)
                                    intent.putExtra("title", getString(R.string.user_help))
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            // When offline, the web page opens with only a title and no "url"
                            // extra.
                            Intent(
                                activity,
                                SimpleWebviewActivity::class.java
                            ).also { startActivity(it.putExtra("title", getString(R.string.user_help))) }
                        }
                    }
                } else {
                    var intent =
                        Intent(activity, SimpleWebviewActivity::class.java)
                    intent.putExtra("url", helpUrl)
                    intent.putExtra("title", getString(R.string.user_help))
                    startActivity(intent)
                }
            }
            R.id.ll_device_upgrad -> {
                startActivity(Intent(activity, DeviceUpgradActivity::class.java))
            }
        }
    }

    /**
     * The sizing and deletion paths both use this filter, so the size shown and the files removed
     * cover the same .bin names.
     */
    inner class MyFileFilter : FilenameFilter {
        override fun accept(dir: File?, name: String?): Boolean {
            return name!!.endsWith(".bin")
        }

    }

    /**
     * Returns false, which opts this fragment out of lazy loading.
     */
    override fun isNeedLazyLoad(): Boolean {
        return false
    }
}
