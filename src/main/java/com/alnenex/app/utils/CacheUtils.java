/*
 * A thin typed wrapper over one private SharedPreferences file. Getters return the stored value or
 * a default. Setters write with apply, which updates the in-memory copy at once and saves to disk
 * in the background.
 */
package com.alnenex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnenex.app.base.BaseApplication;

/**
 * Every overload reads and writes the same preferences file, whichever Context is passed. The
 * context-less forms use BaseApplication.instance.
 */
public class CacheUtils {

    private static final String FILE_NAME = "cache";

    private static SharedPreferences sp(Context context) {
        // The application context is taken, so an Activity can be passed as well.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key has never been stored.
     */
    public static String getString(String key) {
        return getString(BaseApplication.instance, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public static void setString(String key, String value) {
        setString(BaseApplication.instance, key, value);
    }

    public static void setString(Context context, String key, String value) {
        // apply reports no failure; a process killed before the disk write finishes keeps the old
        // value on disk.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Keys share one namespace across types: reading a key with another type's getter throws
     * ClassCastException.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns 0 when the key has never been stored.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
