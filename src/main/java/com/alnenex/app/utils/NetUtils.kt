/*
 * Answers connectivity questions through system services taken from PageManager's current activity
 * or BaseApplication. It reports the current Wi-Fi SSID, whether that SSID contains DEVICE_NAME,
 * whether a network is available or validated, and an online state delivered by callback.
 * isNetworkOnline1 reports through NetOnLineListener, either directly on the calling thread or,
 * for the HTTP probe, from a background thread via BaseApplication.handler. disconnectWifi turns
 * off the current Wi-Fi network.
 */
package com.alnenex.app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build

import com.alnenex.app.base.BaseApplication
import com.alnenex.app.base.PageManager
import com.alnenex.app.listener.NetOnLineListener

import java.net.URL

class NetUtils {
    companion object {

        private  val TAG="NetUtils"

        /**
         * This is a mutable substring that may appear anywhere in the SSID, so both "DVR-1234" and
         * "MyDVR-x" match.
         */
        var DEVICE_NAME="DVR-"
        fun isConnectDeviceWiFi(): Boolean {
            val wiFiName=getWiFiName()
            if(wiFiName!=null){
                return wiFiName.contains(DEVICE_NAME)
            }
            return false
        }

        fun getWiFiName(): String {
            // On API 27 only, the SSID comes from the active NetworkInfo's extraInfo, and a
            // missing, disconnected or info-less network returns "unknown id".
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                val cm = PageManager.getCurrentActivity().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                if (netInfo != null && netInfo.isConnected && netInfo.extraInfo != null) {
                    return netInfo.extraInfo.replace("\"", "")
                }
                return "unknown id"
            } else {
                var wiFiName = (PageManager.getCurrentActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.ssid
                // Android wraps SSIDs in double quotes, and these are stripped so the name
                // compares as plain text.
                return wiFiName.replace("\"", "")
            }
        }

        fun isNetworkConnected(): Boolean {
            var connectivityManager =
                    PageManager.getCurrentActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable
            }
            return false
        }

        fun isNetworkOnline(): Boolean {
            // At or below API 23 this falls back to NetworkInfo.isAvailable. Above that, only a
            // network the system has validated as reaching the internet counts as online.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                return isNetworkConnected()
            }
            val cm = PageManager.getCurrentActivity().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }

        fun isNetworkOnline1( netOnLineListener:NetOnLineListener) {
            var ip = NetUtil.getLocalIpAddress(BaseApplication.instance)
            // The device's own Wi-Fi hotspot has no internet access
            if (ip!!.contains("192.72.1")) {
                netOnLineListener.onSuccess(false)
                return
            }
            // At or below API 23, an available network is confirmed by a real HTTP probe on a new
            // thread. Above that, the validated capability is reported at once on the calling
            // thread.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                if(isNetworkConnected()){
                    Thread {
                        isOnLine(netOnLineListener)
                    }.start()
                }else{
                    netOnLineListener.onSuccess(false)
                }
            } else {
                val cm = PageManager.getCurrentActivity().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                if (capabilities == null) {
                    netOnLineListener.onSuccess(false)
                } else {
                    var hasNETWORK = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    netOnLineListener.onSuccess(hasNETWORK)
                }
            }

        }

        /**
         * This call blocks, because it opens and closes a connection to a fixed HTTPS URL, so it
         * must run off the main thread. Either result is posted through BaseApplication.handler,
         * and any exception counts as offline.
         */
        fun isOnLine(netOnLineListener: NetOnLineListener) {
            try {
                URL("https://www.baidu.com").openStream().close()
                BaseApplication.handler.post {
                    netOnLineListener.onSuccess(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                BaseApplication.handler.post {
                    netOnLineListener.onSuccess(false)
                }
            }
        }

        fun disconnectWifi() {
            val mWifiManager =
                    BaseApplication.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            val netId = mWifiManager.connectionInfo.networkId
            // disableNetwork is tried first for the current network id, and disconnect() is used
            // only if it returns false.
            val isSuccess = mWifiManager.disableNetwork(netId)
            if (!isSuccess) {
                mWifiManager.disconnect()
            }

        }
    }


}
