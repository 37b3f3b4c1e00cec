/*
 * Shared string keys and folder names, plus screen width, height and density read from the
 * application's resources.
 */
package com.alnenex.app.base;

public interface Constants {

    String IP = "ip";


    String IMAGES = "Pictures";
    String VIDEO = "Movies";
    String TEMP = "temp";
    String ISSHOWPERMISSION = "isShowPermission";
    String ISRECORDING = "isRecording";
    String RADARTYPE = "radarType";
    String MODE_SW_ENABLE = "Mode_SW_Enable";


    String CONFIG = "config";

    String CONFIG_DEFAULT = "config_default";

    String PATHJSON = "PathJson";


    String HASNEWVERSION = "hasnewversion";

    String RESOURCEVERSIONCODE = "resourceVersionCode";

    String AUDIOVERSIONCODE = "audioVersionCode";

    String BRAND = "brand";

    String ISJUNANBRADNLISTSERVER = "isJunAnBrandListServer";

    /**
     * Interface fields that are not compile-time constants are computed once, when first read.
     * They need BaseApplication.instance to be set already, and they keep their first values
     * afterwards.
     */
    int DISPLAYW = BaseApplication.instance.getResources().getDisplayMetrics().widthPixels;
    int DISPLAYH = BaseApplication.instance.getResources().getDisplayMetrics().heightPixels;
    float DENSITY = BaseApplication.instance.getResources().getDisplayMetrics().density;
}
