/*
 * Shows a long failure toast when the info reply is null or lacks "OK", then calls
 * fragment.recordStatus from onComplate whatever the reply held.
 */
package com.alnenex.app.fragment

import android.widget.Toast
import com.alnenex.app.R
import com.twy.network.interfaces.OnRecvDataListener

class CarInfoListener(private val fragment: CarFragment) : OnRecvDataListener<String> {

    /**
     * Errors are dropped silently, with no toast.
     */
    override fun onError(e: Exception) {}

    override fun onRecvData(result: String?) {
        if (result == null || !result.contains("OK")) {
            Toast.makeText(fragment.activity, fragment.getString(R.string.message_fail_get_info), Toast.LENGTH_LONG).show()
        }
    }

    override fun onComplate() {
        fragment.recordStatus()
    }
}
