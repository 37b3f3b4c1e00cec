/*
 * On every broadcast it receives, it runs NetHelper.check_WiFi_sw_en2 and passes that callback's
 * boolean result to DVTimeController's postDeviceOnLineListener. The receiver stores no state, so
 * each broadcast triggers a fresh check.
 */
package com.alnenex.app.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.alnenex.app.base.DVTimeController
import com.alnenex.app.net.NetHelper

class NetWorkStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.i("ttt","网络改变了")
        NetHelper.check_WiFi_sw_en2 {
            if(it){
                DVTimeController.getInstance().postDeviceOnLineListener(true)
            }else{
                DVTimeController.getInstance().postDeviceOnLineListener(false)
            }
        }
    }

}
