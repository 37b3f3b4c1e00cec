/*
 * Lets the user read and change the Wi-Fi name and password stored on a camera, which it reaches
 * over HTTP through the shared Net singleton. On start, wifiInfo reads the camera's current values
 * into both fields. The text watchers cap the field lengths and call check, which enables the send
 * button. A tap runs checkSsid, then update sends the new values, and an OK reply leads to
 * commandReactivate before MainActivity opens. Each request first overwrites
 * Net.getInstance().baseUrl, so that URL must be set just before its own getService().get() call.
 */
package com.alnenex.app.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.alnenex.app.R
import com.alnenex.app.base.BaseActivity
import com.alnenex.app.databinding.ActivityNetConfigBinding
import com.alnenex.app.dv.CameraCommand
import com.alnenex.app.listener.OnTitleClickListener
import com.alnenex.app.utils.StringUtil
import com.alnenex.app.view.TitleView
import com.twy.network.business.Net
import com.twy.network.interfaces.OnRecvDataListener

class NetConfigActivity : BaseActivity() {
    var binding: ActivityNetConfigBinding? = null
    var flag = false



    override fun getContentView(): View {
        binding = initView(R.layout.activity_net_config)
        return binding!!.root
    }

    override fun initHeader(title: TitleView) {
        title.showTitleView(R.mipmap.nav_icon_back, null, getString(R.string.net_setting), null, null, object : OnTitleClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
            }

        }, true)
    }

    override fun initData() {
        wifiInfo()
    }

    override fun initListener() {
        // check only controls whether the button is enabled, but checkSsid still validates the
        // input and shows a toast naming the problem before anything is sent.
        binding!!.tvUpdata.setOnClickListener {
            if (checkSsid()) {
                update()
            }
        }

        // The pattern matches every character other than letters, digits and - _ ( ) [ ] , . and
        // the same pattern is used for both fields.
        StringUtil.setEditTextInhibitInputSpeChat(binding!!.edtWifiSsid, "[^a-zA-Z0-9-_()\\[\\],.]")
        StringUtil.setEditTextInhibitInputSpeChat(binding!!.edtWifiPwd, "[^a-zA-Z0-9-_()\\[\\],.]")

        binding!!.edtWifiSsid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Over 30 characters, the last character is dropped and the cursor moves to the
                // end. setText fires this watcher again, so a 35-character paste is cut by one
                // character per pass until 30 remain.
                if (s!!.length > 30) {
                    binding!!.edtWifiSsid.setText(s.toString().substring(0, s.length - 1))
                    binding!!.edtWifiSsid.setSelection(binding!!.edtWifiSsid.length())
                }
                check()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding!!.edtWifiPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same cap at 16 for the password: typing a 17th character leaves the first 16.
                if (s!!.length > 16) {
                    binding!!.edtWifiPwd.setText(s.toString().substring(0, s.length - 1))
                    binding!!.edtWifiPwd.setSelection(binding!!.edtWifiPwd.length())
                }
                check()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun check() {
        // The SSID only has to be non-empty here, while the password must also pass
        // StringUtil.isPwd.
        binding!!.tvUpdata.isEnabled = !TextUtils.isEmpty(binding!!.edtWifiSsid.text) && !TextUtils.isEmpty(binding!!.edtWifiPwd.text) && StringUtil.isPwd(binding!!.edtWifiPwd.text.toString())
    }

    /**
     * Returns true only for an SSID of 1 to 32 characters and a password of at least 8. The first
     * failing case shows its toast, so an empty SSID reports input_ssid even when the password is
     * also short.
     */
    private fun checkSsid():Boolean{
        val ssid = binding!!.edtWifiSsid.text.toString()

        var isOk=false
        if(ssid.length==0){
            Toast.makeText(this, getString(R.string.input_ssid), Toast.LENGTH_SHORT).show()
        }else if(ssid.length>32){
            Toast.makeText(this, getString(R.string.ssid_long), Toast.LENGTH_SHORT).show()
        }else if( binding!!.edtWifiPwd.text.isEmpty() || binding!!.edtWifiPwd.length()<8 ) {
            Toast.makeText(this, getString(R.string.wifi_pwd_least), Toast.LENGTH_SHORT).show()
        }else{
            isOk=true
        }
        return isOk
    }
    private fun update() {
        // The update URL is built from both field values and written into the shared base URL,
        // which getService().get() below then requests.
        Net.getInstance().baseUrl = CameraCommand.commandUpdateUrl(binding!!.edtWifiSsid.text.toString(), binding!!.edtWifiPwd.text.toString()).toString()
        showLoading(true)
        startRequestNetData(getService().get(), object : OnRecvDataListener<String> {
            override fun onRecvData(result: String?) {
                // Success means the reply holds 0 then OK, separated either by a real newline or
                // by a literal backslash and n. Only then is the reactivate command sent. Any
                // other reply, including null, shows update_failed.
                if (result != null && (result.contains("0\nOK") || result.contains("0\\nOK"))) {
                    commandReactivate()
                } else {
                    Toast.makeText(this@NetConfigActivity, getString(R.string.update_failed), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onComplate() {
                hideLoding()
            }

            override fun onError(e: Exception?) {

            }
        })
    }

    private fun commandReactivate() {
        Net.getInstance().baseUrl = CameraCommand.commandReactivateUrl().toString()
        showLoading(true)
        startRequestNetData(getService().get(), object : OnRecvDataListener<String> {
            override fun onRecvData(result: String?) {
                if (result != null && (result.contains("0\nOK") || result.contains("0\\nOK"))) {
                    Toast.makeText(this@NetConfigActivity, getString(R.string.update_success), Toast.LENGTH_SHORT).show()

                    // Listeners are told through controller that the Wi-Fi settings changed, then
                    // MainActivity starts while this activity stays open.
                    controller.postUpdataWifiListener(true)
                    startActivity(Intent(this@NetConfigActivity, MainActivity::class.java))
                } else {
                    Toast.makeText(this@NetConfigActivity, getString(R.string.restart_failure), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onComplate() {
                hideLoding()
            }

            override fun onError(e: Exception?) {
            }
        })

    }

    private fun wifiInfo() {
        Net.getInstance().baseUrl = CameraCommand.commandWifiInfoUrl().toString()
        showLoading(true)
        startRequestNetData(getService().get(), object : OnRecvDataListener<String> {
            override fun onRecvData(result: String?) {
                if (result != null) {
                    // The reply is split on the platform line separator, and trailing empty
                    // entries are dropped so a final newline adds no line.
                    val lines = result.split(System.getProperty("line.separator").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // replies come in groups of three lines: status, "OK", key=value
                    var i =1
                    while (i + 1 < lines.size) {
                        if (lines[i].contains("OK")) {
                            // Limit 2 keeps any later '=' in the value, so x=ab=c gives the value
                            // ab=c. A line without '=' gives one part and is skipped.
                            var pair = lines[i + 1].split("=".toRegex(), 2).toTypedArray()

                            if (pair.size == 2) {
                                // Keys are compared ignoring case. setText runs the watchers, so
                                // the length caps and check also apply to the loaded values.
                                if (pair[0].equals(CameraCommand.PROPERTY_SSID, ignoreCase = true)) {
                                    binding!!.edtWifiSsid.setText(pair[1])
                                } else if (pair[0].equals(CameraCommand.PROPERTY_ENCRYPTION_KEY, ignoreCase = true)) {
                                    binding!!.edtWifiPwd.setText(pair[1])
                                } else if (pair[0].equals(CameraCommand.PROPERTY_HOTSPOT_SSID, ignoreCase = true)) {

                                } else if (pair[0].equals(CameraCommand.PROPERTY_HOTSPOT_ENCRYPTION_KEY, ignoreCase = true)) {

                                }
                            }
                        }

                        i+=3
                    }
                } else {
                    Toast.makeText(this@NetConfigActivity, getString(R.string.message_fail_get_info), Toast.LENGTH_LONG).show()
                }
            }

            override fun onComplate() {
                hideLoding()
            }

            override fun onError(e: Exception?) {

            }
        })

    }

}
