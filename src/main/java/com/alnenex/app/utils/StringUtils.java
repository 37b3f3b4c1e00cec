/*
 * Reads the cached "brand" string, falling back to StringUtil's default brand, and tests whether
 * it contains "8629".
 */
package com.alnenex.app.utils;

import com.alnenex.app.base.BaseApplication;

public class StringUtils {

    /**
     * True when the cached device brand belongs to the 8629 family.
     */
    public static boolean is8629Brand() {
        return CacheUtils.getString(BaseApplication.instance, "brand", StringUtil.getDefaultBrandStr()).contains("8629");
    }
}
