/*
 * Application entry point that wires up app-wide state at startup. onCreate publishes the static
 * instance, writes a preference, initialises LitePal and JPush, and picks a UI Language from the
 * system locale. It then registers itself for activity lifecycle callbacks so it can count started
 * activities. initUpdateTask separately configures the update-check plugin. Its parser reads the
 * server JSON, uses the chosen language for the changelog, and decides whether an update is forced
 * or ignored. Its download callbacks notify DVTimeController listeners when a download completes.
 */
package com.alnenex.app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.alnenex.app.R;
import com.alnenex.app.entity.Language;
import com.alnenex.app.utils.AppUtils;
import com.alnenex.app.utils.CacheUtils;
import com.alnenex.app.utils.StringUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.LitePal;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.callback.EmptyCheckCB;
import org.lzh.framework.updatepluginlib.callback.EmptyDownloadCB;
import org.lzh.framework.updatepluginlib.callback.UpdateDownloadCB;
import org.lzh.framework.updatepluginlib.creator.DefaultNeedDownloadCreator;
import org.lzh.framework.updatepluginlib.creator.DownloadCreator;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.HttpMethod;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Handler bound to the main looper, so code posted through it runs on the UI thread whatever
     * thread posts it.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static BaseApplication instance;

    public static boolean mCancelled = false;

    public static boolean isClickPlayer = false;

    /**
     * Counts activities that are started but not yet stopped. It is raised in onActivityStarted
     * and lowered in onActivityStopped.
     */
    private int actiityCount = 0;

    public static Language language;


    public static boolean flag;
    private boolean isForeground = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else. Constants computes its screen metrics from this instance when
        // they are first read, so those fields must not be touched before this line runs.
        instance = this;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("network_caching_value", 300).commit();
        LitePal.initialize(this);

        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush


        // Empty or unmatched language codes fall back to CHS. Chinese codes go to CHT or CHS by
        // country, and English, Russian and Vietnamese are matched by substring of the code.
        String l = Locale.getDefault().getLanguage();

        if (TextUtils.isEmpty(l)) {
            language = Language.CHS;

        } else if (l.startsWith("zh")) {
            // The display country is localised by the default locale, so under a Chinese locale it
            // is compared against the two Chinese-script region names.
            String country = Locale.getDefault().getDisplayCountry();

            if (country.equals("香港特別行政區") || country.equals("台灣")) {
                language = Language.CHT;

            } else {
                language = Language.CHS;

            }
        } else if (l.contains("en")) {
            language = Language.EN;

        } else if (l.contains("ru")) {
            language = Language.RU;

        } else if (l.contains("vi")) {
            language = Language.VI;

        } else {
            language = Language.CHS;
        }

        registerActivityLifecycleCallbacks(this);
        // Registered after the language is set. From here on, every activity start and stop
        // adjusts the counter.
        closeAndroidPDialog();
    }

    // Suppresses the hidden API warning dialog shown on Android P
    private void closeAndroidPDialog() {
        // Two independent try blocks, so a reflection failure in the first does not stop the
        // second. Any exception is only printed.
        try {
            Class cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the process's ActivityThread through its static accessor and sets its
            // mHiddenApiWarningShown flag to true, so the platform treats the warning as already
            // shown.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures the update plugin only and does not run a check. The check URL comes from the
     * cache under the brand string plus "url" and is requested with GET and clientType=2. The
     * parser reads the static language field, so onCreate must have set it before a response is
     * parsed.
     */
    public static void initUpdateTask() {
        String key = StringUtil.getDefaultBrandStr() + "url";
        String url = CacheUtils.getString(key);
        CheckEntity entity = new CheckEntity();
        entity.setMethod(HttpMethod.GET);
        entity.setUrl(url);
        Map<String, String> params = new HashMap<>();
        params.put("clientType", "2");
        entity.setParams(params);

        UpdateConfig.getConfig()
                .checkEntity(entity)
                .jsonParser(new UpdateParser() {
                    @Override
                    public Update parse(String httpResponse) {
                        Update update = new Update(httpResponse);
                        try {
                            JSONObject object = new JSONObject(httpResponse);
                            update.setUpdateUrl(object.getString("apkUrl"));
                            update.setVersionCode(object.getInt("apkVersionCode"));
                            update.setVersionName(object.getString("apkVersionName"));
                            // minCode is optional. If it is missing or unreadable, it becomes 0,
                            // which means the update is never forced.
                            int apkMiniCode;
                            try {
                                apkMiniCode = object.getInt("minCode");
                            } catch (Exception e) {
                                apkMiniCode = 0;
                            }
                            String updateLog = "";
                            // The changelog field is chosen by the current language. Each case
                            // reads its own apkVersionContent_ key, and a missing key throws into
                            // the outer catch.
                            switch (language) {
                                case CHS:
                                    updateLog = object.getString("apkVersionContent_CHS");

                                    break;
                                case CHT:
                                    updateLog = object.getString("apkVersionContent_CHT");

                                    break;
                                case EN:
                                    updateLog = object.getString("apkVersionContent_EN");

                                    break;
                                case RU:
                                    updateLog = object.getString("apkVersionContent_RU");

                                    break;
                                case VI:
                                    updateLog = object.getString("apkVersionContent_VI");

                                    break;

                            }

                            update.setUpdateContent(updateLog);
                            int versionCode = AppUtils.getVersionCode();
                            // Forced only when the installed version is below minCode. For
                            // example, installed 9 with minCode 10 is forced, while installed 12
                            // is not.
                            update.setForced(versionCode < apkMiniCode);
                            // When the installed version is at least apkVersionCode, a "latest
                            // version" toast is posted to the current activity's UI thread and the
                            // update is ignored. For example, installed 15 against server 15 is
                            // ignored, and installed 12 against 15 is offered.
                            if (versionCode >= Integer.parseInt(object.getString("apkVersionCode"))) {
                                PageManager.getCurrentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(PageManager.getCurrentActivity(), PageManager.getCurrentActivity().getString(R.string.new_latest_version), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                update.setIgnore(true);
                            } else {
                                update.setIgnore(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            update.setIgnore(false);
                        }
                        return update;
                    }
                })
                .checkCB(new EmptyCheckCB() {
                    @Override
                    public void onCheckError(int code, String error) {

                    }

                    @Override
                    public void noUpdate() {

                    }

                    @Override
                    public void onUserCancel() {

                    }
                })
                .downloadCB(new EmptyDownloadCB() {
                    @Override
                    public void onUpdateStart() {
                        Log.d("onUpdateStart", "下载开始啦！！");
                    }

                    @Override
                    public void onUpdateComplete(@NonNull File file) {
                        Log.d("onUpdateComplete", "File \\ " + file.getName());
                        // A finished download notifies the data-size listeners, through the main
                        // thread, via DVTimeController.
                        DVTimeController.getInstance().postDataSizeListener();
                    }

                    @Override
                    public void onUpdateProgress(long current, long total) {
                        Log.d("onUpdateProgress", "current" + current + ";total" + total);
                    }

                    @Override
                    public void onUpdateError(int code, String msg) {

                    }
                })
                .strategy(new UpdateStrategy() {
                    // Always shows the update dialog and the download dialog, and installs
                    // automatically once the download finishes.
                    @Override
                    public boolean isShowUpdateDialog(Update update) {
                        return true;
                    }

                    @Override
                    public boolean isAutoInstall() {
                        return true;
                    }

                    @Override
                    public boolean isShowDownloadDialog() {
                        return true;
                    }
                })
                .downloadDialogCreator(new DownloadCreator() {
                    @Override
                    public UpdateDownloadCB create(Update update, Activity activity) {
                        return new DefaultNeedDownloadCreator().create(update, activity);
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The foreground flag turns true as soon as any activity starts.
        actiityCount++;
        if (actiityCount > 0) {
            isForeground = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        actiityCount--;
        // The flag turns false only when the last started activity stops.
        if (actiityCount == 0) {
            isForeground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
