/*
 * Reads the phone's Wi-Fi address from WifiManager and formats it with AppUtils.intToIp, which
 * handles the little-endian byte order.
 */
package com.alnenex.app.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class NetUtil {

    /**
     * The phone's own Wi-Fi IPv4 address as dotted text, "0.0.0.0" when there is none. Never null.
     */
    public static String getLocalIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return AppUtils.intToIp(wifiManager.getConnectionInfo().getIpAddress());
    }
}
