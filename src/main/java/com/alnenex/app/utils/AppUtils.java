/*
 * Small app-wide helpers: push alias upkeep from the cached brand, build version values, opening
 * Wi-Fi settings and IPv4 formatting.
 */
package com.alnenex.app.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.alnenex.app.BuildConfig;
import com.alnenex.app.base.BaseApplication;

import cn.jpush.android.api.JPushInterface;

public class AppUtils {

    /**
     * The same sequence number goes with both set and delete requests.
     */
    private static final int ALIAS_SEQUENCE = 1;

    /**
     * The push alias follows the cached brand; with no real brand (the default one) it is deleted.
     */
    public static void setOrDelAlias() {
        String brand = CacheUtils.getString(BaseApplication.instance, "brand", StringUtil.getDefaultBrandStr());
        if (StringUtil.getDefaultBrandStr().equals(brand)) {
            // An unset brand falls back to the default string, so a fresh install also deletes the
            // alias.
            JPushInterface.deleteAlias(BaseApplication.instance, ALIAS_SEQUENCE);
        } else {
            JPushInterface.setAlias(BaseApplication.instance, ALIAS_SEQUENCE, brand);
        }
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Opens the system Wi-Fi settings.
     */
    public static void startWiFiActivity(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Android keeps IPv4 addresses as little-endian ints, so the low byte is the first part.
     */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
