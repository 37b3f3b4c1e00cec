/*
 * Checks whether the phone's Wi-Fi address marks a connection to the device, then chains HTTP
 * requests that cache device and brand data. check_WiFi_sw_en2 shows a loading dialog and calls
 * getBrand, which reads the device's menu settings and stores version codes and the brand. When
 * the brand changes, getBrand calls pathJson, which finds the brand's config URL in a brand list,
 * and configMsg then fetches and caches that config. Each request first sets the shared baseUrl on
 * the Net singleton, so a call must finish setting it before the next request starts. Results are
 * stored through CacheUtils and reported through IDataListener or IListener.
 */
package com.alnenex.app.net;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alnenex.app.R;
import com.alnenex.app.base.BaseApplication;
import com.alnenex.app.base.PageManager;
import com.alnenex.app.dv.CameraCommand;
import com.alnenex.app.utils.AppUtils;
import com.alnenex.app.utils.CacheUtils;
import com.alnenex.app.utils.NetUtil;
import com.alnenex.app.utils.StringUtil;
import com.twy.network.business.Net;
import com.twy.network.interfaces.OnRecvDataListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络处理
 */
public class NetHelper {

    /**
     * Reports true only when the local address contains either fixed prefix, and caches that
     * address under "ip" for isDianzigou.
     */
    public static void check_WiFi_sw_en(IDataListener listener) {
        String ip = NetUtil.getLocalIpAddress(BaseApplication.instance);
        if (ip.contains("192.72.1") || ip.contains("192.72.2")) {
            CacheUtils.setString("ip", ip);
            listener.success(true);
        } else {
            listener.success(false);
        }
    }

    /**
     * Reads the address cached by check_WiFi_sw_en or check_WiFi_sw_en2, so it returns false until
     * one of them has matched.
     */
    public static boolean isDianzigou() {
        String ip = CacheUtils.getString("ip");
        if (ip == null) return false;
        return ip.contains("192.72.2");
    }

    public static void check_WiFi_sw_en2(IDataListener listener) {
        String ip = NetUtil.getLocalIpAddress(BaseApplication.instance);
        Log.i("ttt", ip, new Throwable());
        // Same prefix test as check_WiFi_sw_en, but on a match the listener is not called here;
        // getBrand reports to it once its request completes.
        if (ip.contains("192.72.1") || ip.contains("192.72.2")) {
            CacheUtils.setString("ip", ip);
            PageManager.getCurrentActivity().showLoading(true, BaseApplication.instance.getResources().getString(R.string.connecting));
            getBrand(listener);
        } else {
            listener.success(false);
        }
    }

    public static void getBrand(IDataListener listener) {
        // The request below uses whatever baseUrl is on the Net singleton at that moment, so the
        // device's menu-settings URL must be set first.
        Net.getInstance().baseUrl = CameraCommand.commandGetMenuSettingsValuesUrl1().toString();

        Net.startRequestData(NetConfigMsg.Companion.getService().get(), new OnRecvDataListener<String>() {
            @Override
            public void onRecvData(String data) {
                String[] lines = data.split("\n");
                for (String line : lines) {
                    // Only the first FWversion line is used, because of the break after it.
                    // Example: "Camera.Menu.FWversion=A,x,y,12,34,5,R,7,8" gives brand A, dvr ROM
                    // 12, data ROM 34, radar 5, radar type R, audio 7 and resource 8.
                    if (line.startsWith("Camera.Menu.FWversion")) {
                        line = line.replace("Camera.Menu.FWversion=", "");
                        String[] strs = line.split(",");
                        String brand = strs[0];
                        //记录数据Rom版本号
                        {
                            CacheUtils.setInt(BaseApplication.instance, "dataRomVersionCode", Integer.parseInt(strs[4]));
                        }
                        //记录雷达版本号
                        {
                            // With fewer than 7 fields, radarVersionCode is set to -1. With a
                            // blank field 5 it is set to 0. In both cases radarType falls back to
                            // "0".
                            if (strs.length >= 7) {
                                if (strs[5].replace(" ", "").isEmpty()) {
                                    CacheUtils.setInt(BaseApplication.instance, "radarVersionCode", 0);
                                    CacheUtils.setString(BaseApplication.instance, "radarType", "0");
                                } else {
                                    CacheUtils.setInt(BaseApplication.instance, "radarVersionCode", Integer.parseInt(strs[5]));
                                    if (strs[6].replace(" ", "").isEmpty()) {
                                        CacheUtils.setString(BaseApplication.instance, "radarType", "0");
                                    } else {
                                        CacheUtils.setString(BaseApplication.instance, "radarType", strs[6]);
                                    }
                                }

                                //音频数据的版本号
                                if (strs.length >= 9) {
                                    CacheUtils.setInt(BaseApplication.instance, "audioVersionCode", Integer.parseInt(strs[7]));
                                    CacheUtils.setInt(BaseApplication.instance, "resourceVersionCode", Integer.parseInt(strs[8]));
                                }
                            } else {
                                CacheUtils.setInt(BaseApplication.instance, "radarVersionCode", -1);
                                CacheUtils.setString(BaseApplication.instance, "radarType", "0");
                            }

                        }
                        //记录dvr的固件版本号
                        {
                            CacheUtils.setInt(BaseApplication.instance, "dvrRomVersionCode", Integer.parseInt(strs[3]));
                        }
                        // The new brand is cached before pathJson runs because pathJson reads the
                        // brand from the cache. The brand list is fetched again only when the
                        // brand differs from the cached one or from the default.
                        if (!brand.equals(CacheUtils.getString(BaseApplication.instance, "brand", StringUtil.getDefaultBrandStr()))) {
                            CacheUtils.setString("brand", brand);
                            AppUtils.setOrDelAlias();
                            pathJson(null);
                        }
                        {
                            CacheUtils.setString("brand", brand);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onComplate() {
                OnRecvDataListener.super.onComplate();
                // Closes the loading dialog opened in check_WiFi_sw_en2. The listener always gets
                // true here, whatever onRecvData found.
                PageManager.getCurrentActivity().hideLoding();
                if (listener != null) {
                    listener.success(true);
                }
            }
        });
    }

    public static void pathJson(IListener listener) {
        // Same as the two-argument form, but without toasts on failure.
        pathJson(false, listener);
    }

    public static void pathJson(boolean isNeedTips, IListener listener) {
        // The brand is read once, before the request, so a later change to the cache does not
        // affect this lookup.
        final String brand = CacheUtils.getString(BaseApplication.instance, "brand", StringUtil.getDefaultBrandStr());
        Net.getInstance().baseUrl = NetConfigMsg.Companion.getBrandListUrl();
        Net.startRequestData(NetConfigMsg.Companion.getService().get(), new OnRecvDataListener<String>() {
            @Override
            public void onRecvData(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("BrandList");
                    int count = 0;
                    boolean found = false;
                    // Each entry may match the default brand, the cached brand, or both. Each
                    // match adds one to count, so the loop stops once both URLs are cached. If the
                    // cached brand is the default brand, one entry adds 2 and ends the loop at
                    // once.
                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                        String brandStr = jsonArray.getJSONObject(i).getString("Brand");
                        if (StringUtil.getDefaultBrandStr().equals(brandStr)) {
                            count += 1;
                            String defaultUrl = jsonArray.getJSONObject(i).getString("PathJson");
                            CacheUtils.setString(StringUtil.getDefaultBrandStr() + "url", defaultUrl);
                        }
                        if (brand.equals(brandStr)) {
                            count += 1;
                            found = true;
                            String url = jsonArray.getJSONObject(i).getString("PathJson");
                            CacheUtils.setString(brand + "url", url);
                            // A URL that is empty or not http ends the flow here. Otherwise
                            // configMsg runs on the new baseUrl and calls the listener itself.
                            if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                                if (isNeedTips) {
                                    Toast.makeText(PageManager.getCurrentActivity(), PageManager.getCurrentActivity().getResources().getString(R.string.this_model_has_not_yet_opened_the_upgrade_service), Toast.LENGTH_SHORT).show();
                                }
                                if (listener != null) {
                                    listener.onComplateListener();
                                }
                            } else {
                                Net.getInstance().baseUrl = url;
                                configMsg(isNeedTips, listener);
                            }
                        }
                        if (count >= 2) {
                            break;
                        }
                    }
                    // Without an entry for the cached brand, "config" is cleared and the flow ends
                    // here.
                    if (!found) {
                        CacheUtils.setString("config", null);

                        if (isNeedTips) {
                            Toast.makeText(PageManager.getCurrentActivity(), PageManager.getCurrentActivity().getResources().getString(R.string.this_model_has_not_yet_opened_the_upgrade_service), Toast.LENGTH_SHORT).show();
                        }
                        if (listener != null) {
                            listener.onComplateListener();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CacheUtils.setString("config", null);
                    if (isNeedTips) {
                        Toast.makeText(PageManager.getCurrentActivity(), PageManager.getCurrentActivity().getResources().getString(R.string.get_the_brand_list_failed), Toast.LENGTH_SHORT).show();
                    }
                    if (listener != null) {
                        listener.onComplateListener();
                    }
                }

            }

            @Override
            public void onError(Exception e) {
                CacheUtils.setString("config", null);
                if (isNeedTips) {
                    Toast.makeText(PageManager.getCurrentActivity(), PageManager.getCurrentActivity().getResources().getString(R.string.get_the_brand_list_failed), Toast.LENGTH_SHORT).show();
                }
                if (listener != null) {
                    listener.onComplateListener();
                }
            }
        });
    }

    /**
     * Requests from the baseUrl that the caller set beforehand, which pathJson sets to the brand's
     * PathJson URL.
     */
    public static void configMsg(boolean isNeedTips, IListener listener) {
        Net.startRequestData(NetConfigMsg.Companion.getService().get(), new OnRecvDataListener<String>() {
            @Override
            public void onRecvData(String s) {
                try {
                    // only checks that the response is valid JSON
                    new JSONObject(s);
                    // The same JSON is cached twice: once under the brand plus "config" and once
                    // under plain "config".
                    CacheUtils.setString(CacheUtils.getString(BaseApplication.instance, "brand", StringUtil.getDefaultBrandStr()) + "config", s);
                    CacheUtils.setString("config", s);
                } catch (Exception e) {
                    CacheUtils.setString("config", null);
                    if (isNeedTips) {
                        Toast.makeText(PageManager.getCurrentActivity(), PageManager.getCurrentActivity().getResources().getString(R.string.get_the_brand_list_failed), Toast.LENGTH_SHORT).show();
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Exception e) {
                CacheUtils.setString("config", null);
                if (isNeedTips) {
                    Toast.makeText(PageManager.getCurrentActivity(), PageManager.getCurrentActivity().getResources().getString(R.string.get_the_brand_list_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplate() {
                // The listener is called here instead of in onRecvData or onError, so it fires
                // once the request is done.
                if (listener != null) {
                    listener.onComplateListener();
                }
            }
        });
    }

    /**
     * Callback for the Wi-Fi check and getBrand; the flag tells whether the device connection was
     * recognised.
     */
    public interface IDataListener {
        public void success(boolean isSuccess);
    }

    /**
     * Called once the brand-list and config steps have ended, on success or on failure.
     */
    public interface IListener {
        public void onComplateListener();
    }
}
