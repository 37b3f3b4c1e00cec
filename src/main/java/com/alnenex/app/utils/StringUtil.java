/*
 * Text helpers for display and input: the default brand key, file sizes, durations, the current
 * time, an input filter and a password length check.
 */
package com.alnenex.app.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    /**
     * The brand used while no device brand is cached. It is also the key of the default entry in
     * the brand list, so a cached brand equal to it means no device.
     */
    public static String getDefaultBrandStr() {
        return "ibox_publicait";
    }

    /**
     * The data version text as shown for Russian; it is passed through unchanged.
     */
    public static String getIBoxStr(String str) {
        return str;
    }

    public static String getCurrentLocalDate() {
        // A fresh formatter on every call, because SimpleDateFormat keeps mutable state; the
        // default locale decides the digits.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * For example 307200 gives "300KB" and 1572864 gives "1.5MB".
     */
    public static String size2Str(long size) {
        // Below 1024 bytes the KB branch still applies: 512 gives 0.5KB.
        if (size < 1024L * 1024) {
            return trim(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return trim(size / 1024.0 / 1024) + "MB";
        }
        return trim(size / 1024.0 / 1024 / 1024) + "GB";
    }

    private static String trim(double value) {
        // Locale.US keeps the decimal point a dot; rounding to one place means 1.04 gives 1.
        String str = String.format(Locale.US, "%.1f", value);
        return str.endsWith(".0") ? str.substring(0, str.length() - 2) : str;
    }

    /**
     * Milliseconds as "mm:ss", or "hh:mm:ss" from one hour up.
     */
    public static String ms2dhms1(int ms) {
        // For example, 3725000 ms is 1 h 2 min 5 s, giving 01:02:05; 65000 gives 01:05.
        int s = ms / 1000;
        int h = s / 3600;
        int m = s % 3600 / 60;
        s = s % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Every character matching regex is dropped as it is typed.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText, final String regex) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String str = source.subSequence(start, end).toString();
                String filtered = str.replaceAll(regex, "");
                // Returning null accepts the typed text as it is; otherwise the stripped text
                // replaces it.
                return filtered.equals(str) ? null : filtered;
            }
        }});
    }

    /**
     * A Wi-Fi password needs at least 8 characters.
     */
    public static boolean isPwd(String pwd) {
        // length counts UTF-16 units, so a null or 7-character password fails.
        return pwd != null && pwd.length() >= 8;
    }
}
