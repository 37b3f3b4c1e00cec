/*
 * Parses a camera menu reply. When the reply contains "OK" and has a Camera.Menu.SD0 line, it
 * either warns that there is no card or starts fragment.CameraVideoRecord. Every other outcome,
 * including onError, only calls fragment.hideLoding.
 */
package com.alnenex.app.fragment

import android.widget.Toast
import com.alnenex.app.R
import com.twy.network.interfaces.OnRecvDataListener

class CarCameraMenuListener(private val fragment: CarFragment) : OnRecvDataListener<String> {
    override fun onError(e: Exception) {
        fragment.hideLoding()
    }

    override fun onRecvData(result: String?) {
        if (result != null && result.contains("OK")) {
            val infos = result.split("\n")
            for (info in infos) {
                if (info.startsWith("Camera.Menu.SD0")) {
                    val sdStatus = info.replace("Camera.Menu.SD0=", "")
                    // The match ignores case, so "error" or "Error" also counts as a missing card.
                    if (sdStatus.startsWith("ERROR", true)) {
                        Toast.makeText(fragment.activity, fragment.getString(R.string.no_card), Toast.LENGTH_SHORT).show()
                        fragment.hideLoding()
                    } else {
                        fragment.CameraVideoRecord().execute()
                    }
                    // Returning here skips the hideLoding call below, so on the recording branch
                    // this listener leaves the loading state shown.
                    return
                }
            }
            fragment.hideLoding()
        } else {
            fragment.hideLoding()
        }
    }
}
