/*
 * Fakes the phone's Wi-Fi through Robolectric's WifiManager shadow. set() installs the address,
 * SSID and DHCP gateway and sends a sticky connectivity broadcast, for join, join2 and leave
 * alike. off() only moves the gateway and broadcasts nothing.
 */
package com.alnenex.standins;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric Wi-Fi state of a phone joined to the camera stand-in (stands in for the camera's access point):
 * phone address 192.72.1.35, DHCP gateway 127.0.0.2 (= CameraCommand.getCameraIp()), SSID "DVR-AX1".
 */
public class CameraWifi {
    public static void join(Context context) {
        set(context, "192.72.1.35", 0x0200007f, "DVR-AX1");
    }

    /** The same on a camera whose network is 192.72.2.x (phone 192.72.2.35). */
    public static void join2(Context context) {
        set(context, "192.72.2.35", 0x0200007f, "DVR-AX1");
    }

    /** The camera goes quiet: the phone keeps its address and SSID, but nothing answers at the gateway (127.0.0.3). */
    public static void off(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wm.getDhcpInfo();
        dhcp.gateway = 0x0300007f;
        shadowOf(wm).setDhcpInfo(dhcp);
    }

    /** No camera Wi-Fi: no gateway, a home-network address. */
    public static void leave(Context context) {
        set(context, "192.168.0.20", 0, "home");
    }

    static void set(Context context, String ip, int gateway, String ssid) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        InetAddress a;
        try {
            a = InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(info).setInetAddress(a);
        shadowOf(info).setSSID(ssid);
        shadowOf(wm).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        byte[] q = a.getAddress();
        dhcp.ipAddress = (q[3] & 0xff) << 24 | (q[2] & 0xff) << 16 | (q[1] & 0xff) << 8 | (q[0] & 0xff);
        dhcp.gateway = gateway;
        shadowOf(wm).setDhcpInfo(dhcp);
        // as the system does on every network change (sticky: a receiver registered later gets it too)
        context.getApplicationContext().sendStickyBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
