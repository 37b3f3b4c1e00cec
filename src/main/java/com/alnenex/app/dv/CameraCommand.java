/*
 * Builds Config.cgi URLs for the recorder and sends them as blocking HTTP GETs. Each command
 * method names a property and sometimes a value, and url() puts the gateway address from
 * getCameraIp in front. sendRequest returns the raw reply text, which callers then parse. Because
 * sendRequest blocks for up to twenty seconds, it must run off the main thread. getCameraIp is
 * read again for every URL, so a change of Wi-Fi network is picked up on the next command.
 */
package com.alnenex.app.dv;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.alnenex.app.base.BaseApplication;
import com.alnenex.app.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Config.cgi commands of the recorder. The recorder is the Wi-Fi access point, so its address is
 * the DHCP gateway. Every reply is text: a status line ("0" = done), "OK", then key=value lines.
 * Property names the callers do not spell out are fixed here, once:
 * record / snapshot = set Video=record / Video=capture, front/rear = set
 * Camera.Preview.Source.1.Camid=front|rear, status = get Camera.Preview.MJPEG.status.*, timestamp =
 * get Camera.Preview.MJPEG.TimeStamp.*, menu settings = get Camera.Menu.FWversion (1) and
 * Camera.Menu.* (2), ADAS = get Adas.*, Wi-Fi keys Wifi.SSID, Wifi.Key, Hotspot.SSID, Hotspot.Key,
 * reactivate = set Wifi=restart, find camera = set FindCamera=1, delete = action=del&property=name,
 * clock = set Time=yyyyMMddHHmmss.
 */
public class CameraCommand {
    public static final String PROPERTY_SSID = "Wifi.SSID";
    public static final String PROPERTY_ENCRYPTION_KEY = "Wifi.Key";
    public static final String PROPERTY_HOTSPOT_SSID = "Hotspot.SSID";
    public static final String PROPERTY_HOTSPOT_ENCRYPTION_KEY = "Hotspot.Key";
    private static final String CAMID = "Camera.Preview.Source.1.Camid";

    /**
     * The Wi-Fi DHCP gateway as dotted text, or null while there is none.
     */
    public static String getCameraIp() {
        WifiManager wm = (WifiManager) BaseApplication.instance.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wm.getDhcpInfo();
        // A zero gateway means DHCP has given no gateway yet, so no recorder address can be built.
        if (dhcp == null || dhcp.gateway == 0) return null;
        return AppUtils.intToIp(dhcp.gateway);
    }

    /**
     * Returns null when the text is not a valid URL, so every command method can return null.
     */
    private static URL url(String query) {
        try {
            return new URL("http://" + getCameraIp() + "/cgi-bin/Config.cgi?" + query);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public static URL commandGetCameraUrl(String property) {
        return url("action=get&property=" + property);
    }

    public static URL commandSetCameraUrl(String property, String value) {
        // value is inserted as given, without URL encoding. For example, ("Video", "record") gives
        // action=set&property=Video&value=record after Config.cgi?.
        return url("action=set&property=" + property + "&value=" + value);
    }

    public static URL commandCameraStautsUrl() {
        return commandGetCameraUrl("Camera.Preview.MJPEG.status.*");
    }

    public static URL commandTimeStampUrl() {
        return commandGetCameraUrl("Camera.Preview.MJPEG.TimeStamp.*");
    }

    public static URL commandQueryAV1Url() {
        return commandGetCameraUrl("Camera.Preview.RTSP.av");
    }

    public static URL commandCameraGetcamidUrl() {
        return commandGetCameraUrl(CAMID);
    }

    public static URL commandCameraSwitchtoFrontUrl() {
        return commandSetCameraUrl(CAMID, "front");
    }

    public static URL commandCameraSwitchtoRearUrl() {
        return commandSetCameraUrl(CAMID, "rear");
    }

    public static URL commandCameraRecordUrl() {
        return commandSetCameraUrl("Video", "record");
    }

    public static URL commandCameraSnapshotUrl() {
        return commandSetCameraUrl("Video", "capture");
    }

    public static URL commandAdasEnableUrl() {
        return commandGetCameraUrl("Adas.*");
    }

    public static URL commandGetMenuSettingsValuesUrl1() {
        return commandGetCameraUrl("Camera.Menu.FWversion");
    }

    public static URL commandGetMenuSettingsValuesUrl2() {
        return commandGetCameraUrl("Camera.Menu.*");
    }

    /**
     * One get of four properties; the reply has one "status, OK, key=value" group per property.
     */
    public static URL commandWifiInfoUrl() {
        // The same property key is repeated four times in one query, so one request reads all four
        // settings.
        return url("action=get&property=" + PROPERTY_SSID + "&property=" + PROPERTY_ENCRYPTION_KEY
                + "&property=" + PROPERTY_HOTSPOT_SSID + "&property=" + PROPERTY_HOTSPOT_ENCRYPTION_KEY);
    }

    public static URL commandUpdateUrl(String ssid, String pwd) {
        try {
            // URLEncoder applies form encoding, so a space in ssid becomes + and & becomes %26,
            // which keeps either from breaking the query. UTF-8 is a required Java charset, so the
            // catch branch is not reached in practice.
            return url("action=set&property=" + PROPERTY_SSID + "&value=" + URLEncoder.encode(ssid, "UTF-8")
                    + "&property=" + PROPERTY_ENCRYPTION_KEY + "&value=" + URLEncoder.encode(pwd, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static URL commandReactivateUrl() {
        return commandSetCameraUrl("Wifi", "restart");
    }

    public static URL commandFindCameraUrl() {
        return commandSetCameraUrl("FindCamera", "1");
    }

    /**
     * name is appended without encoding, so it must already be in the form the recorder lists.
     */
    public static URL commandSetdeletesinglefileUrl(String name) {
        return url("action=del&property=" + name);
    }

    /**
     * Blocking GET; the body as text, or null on failure.
     */
    public static String sendRequest(URL url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Ten seconds each for connecting and for reading, so one call can block for up to
            // about twenty seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the body in 4096-byte blocks until read signals end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            // Any connection or read error, including an HTTP error status, ends here as null.
            return null;
        }
    }
}
