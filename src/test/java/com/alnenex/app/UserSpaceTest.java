/*
 * Robolectric tests that drive the app's user-facing screens end to end: the notice links, the web
 * page screen, the user space with cache clearing and menu entries, the about screen with its
 * update check and download, and local register and login. Each test first picks a network
 * situation with home() or onCamera() and may seed CacheUtils with what an earlier online start
 * would have left. It then builds activities, clicks views and checks the next started intent,
 * toasts, dialogs or view state. Order matters: cached values and the network mode are read when a
 * screen acts on a click, not when it is built.
 */
package com.alnenex.app;

import static com.alnenex.app.Screens.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alnenex.app.activity.AboutAsActivity;
import com.alnenex.app.activity.DeviceSetting2Activity;
import com.alnenex.app.activity.DeviceUpgradActivity;
import com.alnenex.app.activity.LoginActivity;
import com.alnenex.app.activity.MainActivity;
import com.alnenex.app.activity.MineActivity;
import com.alnenex.app.activity.PermissionMsgActivity;
import com.alnenex.app.activity.RegisterActivity;
import com.alnenex.app.activity.SimpleWebviewActivity;
import com.alnenex.app.base.BaseApplication;
import com.alnenex.app.base.DVTimeController;
import com.alnenex.app.databinding.ActivityLoginBinding;
import com.alnenex.app.databinding.ActivityRegisterBinding;
import com.alnenex.app.databinding.FragmentMineBinding;
import com.alnenex.app.entity.Language;
import com.alnenex.app.entity.UserBean;
import com.alnenex.app.fragment.MineFragment;
import com.alnenex.app.utils.CacheUtils;
import com.alnenex.app.utils.FileUtils;
import com.alnenex.standins.Brand;
import com.alnenex.standins.CameraWifi;
import com.alnenex.standins.StandIns;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.Update;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSpaceTest {
    /**
     * Every test runs under this rule, and the tests rely on starting with no cached config and no
     * saved users, as helpWithoutCachedConfigFetchedOrEmptyOffline shows.
     */
    @Rule public StandIns.Rule standIns = new StandIns.Rule();

    /**
     * Folder of the public config; the brand list and ibox_publicait.json sit here, and
     * Brand.overrides keys use this path without the scheme.
     */
    static final String PUB = "https://store.example/upload/updateNew/public_ait/";
    /**
     * Base of the terms, privacy and help pages; an expected URL adds the page name and a lang
     * query, e.g. terms.html?lang=EN.
     */
    static final String PAGES = "https://store.example/pages/";

    /**
     * Off the camera's Wi‑Fi with internet, so config can be fetched online.
     */
    static void home() {
        CameraWifi.leave(Screens.app());
        Screens.internet(true);
    }

    /**
     * On the camera's Wi‑Fi without internet, so screens can only use config cached earlier.
     */
    static void onCamera() {
        CameraWifi.join(Screens.app());
        Screens.internet(false);
    }

    /** What an earlier online start left: the default brand's config URL and config. */
    static String cacheDefaultConfig() throws Exception {
        // The JSON is taken from Brand.file for the same URL that the about test later reads
        // apkUrl from, and callers edit the returned string to make variants.
        String json = new String(Brand.file(PUB + "ibox_publicait.json"));
        CacheUtils.setString("ibox_publicaiturl", PUB + "ibox_publicait.json");
        CacheUtils.setString("ibox_publicait", json);
        return json;
    }

    /**
     * Clicks the i-th ClickableSpan that getSpans returns; in the notice text 0 opens terms and 1
     * privacy, and an index past the span count throws.
     */
    static void clickSpan(TextView tv, int i) {
        Spanned s = (Spanned) tv.getText();
        s.getSpans(0, s.length(), ClickableSpan.class)[i].onClick(tv);
    }

    /**
     * Toasts persist across screens within a test, so a test waiting for a new toast resets
     * ShadowToast first.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits up to 5000 ms for the next web screen, checks that its title bar shows the given
     * string resource and that the WebView loaded url, and returns the screen.
     */
    static SimpleWebviewActivity page(String url, int title) {
        SimpleWebviewActivity web = Screens.follow(5000);
        assertEquals(web.getString(title), web.rtBinding.title.tvCenter.getText().toString());
        assertEquals(url, shadowOf(web.getBinding().wv).getLastLoadedUrl());
        return web;
    }

    /**
     * The first link is fetched online and the spinner hides afterwards; the second is clicked on
     * camera Wi‑Fi, so its privacy URL must come from config cached by the first fetch.
     */
    @Test
    public void noticeLinksOpenFetchedThenCachedPages() {
        home();
        PermissionMsgActivity notice = Robolectric.buildActivity(PermissionMsgActivity.class).setup().get();
        clickSpan(notice.getBinding().tvNoticeRead, 0);
        page(PAGES + "terms.html?lang=EN", R.string.title_terms);
        assertEquals(View.GONE, notice.rtBinding.loading.getVisibility());

        onCamera();
        clickSpan(notice.getBinding().tvNoticeRead, 1);
        page(PAGES + "privacy.html?lang=EN", R.string.title_privacy);
    }

    /**
     * The brand list points the default brand at a file that does not exist, so the fetch fails:
     * loading shows at once, hides once the failure is handled, and no screen starts.
     */
    @Test
    public void noticeLinkWithConfigUnreachableOpensNothing() {
        home();
        Brand.overrides.put("store.example/upload/updateNew/public_ait/BrandListNew_Android.json",
                "{\"BrandList\":[{\"Brand\":\"ibox_publicait\",\"PathJson\":\"https://store.example/none.json\"}]}".getBytes());
        PermissionMsgActivity notice = Robolectric.buildActivity(PermissionMsgActivity.class).setup().get();
        clickSpan(notice.getBinding().tvNoticeRead, 0);
        assertEquals(View.VISIBLE, notice.rtBinding.loading.getVisibility());
        Screens.idleUntil(() -> notice.rtBinding.loading.getVisibility() == View.GONE, 5000);
        assertNull(Screens.nextStarted());
    }

    /**
     * With only a title extra, no URL is loaded and the empty-state view is shown.
     */
    @Test
    public void webPageWithoutUrlShowsTitleAndEmptyState() {
        SimpleWebviewActivity web = Screens.launch(new Intent(Screens.app(), SimpleWebviewActivity.class).putExtra("title", "Help"));
        assertEquals("Help", web.rtBinding.title.tvCenter.getText().toString());
        assertEquals(View.VISIBLE, web.rtBinding.vNoData.getVisibility());
        assertNull(shadowOf(web.getBinding().wv).getLastLoadedUrl());
    }

    /**
     * Only .bin files count toward the cache size: 200 KB + 100 KB gives 300KB, while the
     * 5000-byte c.txt is ignored and survives clearing.
     */
    @Test
    public void userSpaceClearsBinCacheAndOpensItsPages() throws Exception {
        onCamera();
        cacheDefaultConfig();
        CacheUtils.setString("brand", "AX1");
        File dir = new File(Screens.app().getCacheDir(), FileUtils.Companion.getName() + "_files");
        dir.mkdirs();
        Files.write(new File(dir, "a.bin").toPath(), new byte[200 * 1024]);
        Files.write(new File(dir, "b.bin").toPath(), new byte[100 * 1024]);
        Files.write(new File(dir, "c.txt").toPath(), new byte[5000]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        MineActivity mine = Screens.follow(5000);
        FragmentMineBinding b = ((MineFragment) mine.getSupportFragmentManager().findFragmentById(R.id.fl)).getBinding();
        assertEquals("300KB", b.tvSize.getText().toString());
        assertEquals(View.VISIBLE, b.vRedPoint.getVisibility());

        // Clearing asks first; only tv_sure deletes, toasts the freed size and resets the label to
        // 0KB, and a second clear with nothing left toasts no_cache.
        b.llClear.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_sure).performClick();
        assertEquals("Clear cache 300KB", toast());
        assertFalse(new File(dir, "a.bin").exists() || new File(dir, "b.bin").exists());
        assertTrue(new File(dir, "c.txt").exists());
        assertEquals("0KB", b.tvSize.getText().toString());
        b.llClear.performClick();
        assertEquals(mine.getString(R.string.no_cache), toast());
        // With the folder itself gone, a posted size change must still leave the label at 0KB
        // instead of failing.
        FileUtils.Companion.deleteFile(dir);
        assertTrue(dir.delete());
        DVTimeController.getInstance().postDataSizeListener(); // a size change while the cache folder is gone
        Screens.idleFor(100);
        assertEquals("0KB", b.tvSize.getText().toString());

        // Help does not load a page itself; it passes the url and title extras to the next screen.
        b.llHelper.performClick();
        Intent help = started(1000);
        assertEquals(PAGES + "help.html?lang=EN", help.getStringExtra("url"));
        assertEquals(mine.getString(R.string.user_help), help.getStringExtra("title"));
        b.llDeviceSetting.performClick();
        assertEquals(DeviceSetting2Activity.class.getName(), started(1000).getComponent().getClassName());
        b.llAboutUs.performClick();
        assertEquals(AboutAsActivity.class.getName(), started(1000).getComponent().getClassName());
        b.llDeviceUpgrad.performClick();
        assertEquals(DeviceUpgradActivity.class.getName(), started(1000).getComponent().getClassName());
    }

    /**
     * Off the camera's Wi‑Fi, device setting sends the user to the system Wi‑Fi settings.
     */
    @Test
    public void deviceSettingsOffTheCameraWifiOrForANodvBrand() {
        home();
        CacheUtils.setString("brand", "AX1");
        FragmentMineBinding b = mineScreen();
        b.llDeviceSetting.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started(1000).getAction());

        // For a brand ending in nodv on camera Wi‑Fi, the click toasts not_support_recording and
        // starts nothing, and a freshly built screen hides the entry.
        onCamera();
        CacheUtils.setString("brand", "AX1nodv");
        b.llDeviceSetting.performClick();
        assertEquals(Screens.app().getString(R.string.not_support_recording), toast());
        assertNull(Screens.nextStarted());
        assertEquals(View.GONE, mineScreen().llDeviceSetting.getVisibility());
    }

    /**
     * With nothing cached, help fetches config online, and the default brand and AX1 both yield
     * the same help URL; on camera Wi‑Fi the screen still opens, with a title but no url.
     */
    @Test
    public void helpWithoutCachedConfigFetchedOrEmptyOffline() {
        home();
        mineScreen().llHelper.performClick(); // no camera seen yet: the default brand's config
        assertEquals(PAGES + "help.html?lang=EN", started(5000).getStringExtra("url"));
        CacheUtils.setString("brand", "AX1");
        mineScreen().llHelper.performClick();
        Intent help = started(5000);
        assertEquals(PAGES + "help.html?lang=EN", help.getStringExtra("url"));

        onCamera();
        mineScreen().llHelper.performClick();
        help = started(1000);
        assertNull(help.getStringExtra("url"));
        assertEquals(Screens.app().getString(R.string.user_help), help.getStringExtra("title"));
    }

    /**
     * Builds a new screen on each call, so entry visibility reflects the current cache and
     * network.
     */
    static FragmentMineBinding mineScreen() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        return ((MineFragment) mine.getSupportFragmentManager().findFragmentById(R.id.fl)).getBinding();
    }

    /**
     * The served config has apkVersionCode 205 against the shown 2.0.4, so ivNew appears once the
     * background check finishes.
     */
    @Test
    public void aboutShowsVersionPagesUpdatesAppAndTellsBrand() throws Exception {
        home();
        cacheDefaultConfig();
        CacheUtils.setString("brand", "AX1");
        CacheUtils.setString("radarType", "2");
        CacheUtils.setInt(Screens.app(), "dvrRomVersionCode", 101);
        AboutAsActivity about = Robolectric.buildActivity(AboutAsActivity.class).setup().get();
        Screens.idleUntil(() -> about.getBinding().ivNew.getVisibility() == View.VISIBLE, 5000);
        assertEquals("Version 2.0.4", about.getBinding().tvVersion.getText().toString());
        about.getBinding().tvTerms.performClick();
        page(PAGES + "terms.html?lang=EN", R.string.title_terms);
        about.getBinding().tvPrivacy.performClick();
        page(PAGES + "privacy.html?lang=EN", R.string.title_privacy);

        // Five logo taps toast the cached brand, radarType and dvrRomVersionCode joined as
        // AX1,2,fwcode:101.
        for (int i = 0; i < 5; i++) about.getBinding().ivLogo.performClick();
        assertEquals(about.getString(R.string.current_brand) + ":AX1,2,fwcode:101", toast());

        // Accepting the offer downloads the APK to update_2.0.5.apk in the cache folder, with
        // progress at 100 before the install intent starts; the file must equal the bytes served
        // at apkUrl.
        about.getBinding().llCheck.performClick();
        Screens.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 2.0.5 (EN): small fixes.", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = started(10000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        String apk = new JSONObject(cacheDefaultConfig()).getString("apkUrl");
        assertArrayEquals(Brand.file(apk), Files.readAllBytes(new File(about.getCacheDir(), "update_2.0.5.apk").toPath()));
    }

    /**
     * Served apkVersionCode lowered to 204 matches the shown 2.0.4, so the check toasts
     * new_latest_version and shows no dialog.
     */
    @Test
    public void sameVersionToastsAndParserForcesBelowMinCode() throws Exception {
        home();
        String json = cacheDefaultConfig();
        Brand.overrides.put("store.example/upload/updateNew/public_ait/ibox_publicait.json",
                json.replace("\"apkVersionCode\": 205", "\"apkVersionCode\": 204").getBytes());
        AboutAsActivity about = Robolectric.buildActivity(AboutAsActivity.class).setup().get();
        ShadowToast.reset();
        about.getBinding().llCheck.performClick();
        Screens.idleUntil(() -> about.getString(R.string.new_latest_version).equals(toast()), 5000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // initUpdateTask must run before UpdateConfig's parser is used. minCode 205, above the
        // app's 2.0.4, makes the update forced; apkVersionCode 204 marks it ignored and not
        // forced.
        BaseApplication.initUpdateTask();
        Update u = UpdateConfig.getConfig().getJsonParser().parse(json.replace("\"minCode\": 0", "\"minCode\": 205"));
        assertTrue(u.isForced());
        assertFalse(u.isIgnore());
        u = UpdateConfig.getConfig().getJsonParser().parse(json.replace("\"apkVersionCode\": 205", "\"apkVersionCode\": 204"));
        assertTrue(u.isIgnore());
        assertFalse(u.isForced());
    }

    @Test
    public void termsUrlFollowsTheAppLanguage() throws Exception {
        // Stores the config under config_default, and the loop expects each Language's string form
        // as the lang value of the terms URL.
        CacheUtils.setString("config_default", cacheDefaultConfig());
        for (Language l : Language.values()) {
            BaseApplication.language = l;
            AboutAsActivity about = Robolectric.buildActivity(AboutAsActivity.class).setup().get();
            about.getBinding().tvTerms.performClick();
            assertEquals(PAGES + "terms.html?lang=" + l, started(1000).getStringExtra("url"));
        }
    }

    /**
     * Registering returns to login and finishes the register screen; the user is saved with the
     * hashed password shown, not the typed one.
     */
    @Test
    public void registerAUserThenLogInGoesHome() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        c.get().rtBinding.title.tvRight.performClick();
        RegisterActivity reg = Screens.launch(Screens.nextStarted());
        ActivityRegisterBinding r = reg.getBinding();
        r.edtUserName.setText("anna");
        r.edtUserPwd.setText("123456");
        r.edtUserPwd2.setText("123456");
        r.tvRegister.performClick();
        Intent back = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(reg.isFinishing());
        assertEquals(1, LitePal.where("userName = ? and password = ?", "anna", "e14fcd72fc01736928c70c08a0328de5")
                .find(UserBean.class).size());

        // newIntent delivers the return intent to the existing login screen instead of building a
        // new one; logging in starts MainActivity and caches userName.
        c.newIntent(back);
        ActivityLoginBinding b = c.get().getBinding();
        b.edtUserName.setText("anna");
        b.edtUserPwd.setText("123456");
        b.tvLogin.performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertEquals("anna", CacheUtils.getString("userName"));
    }

    /**
     * Login stays disabled until both fields have text, and a wrong password only toasts and
     * starts nothing.
     */
    @Test
    public void loginNeedsBothFieldsAndRightPasswordRegisterAMatch() {
        new UserBean("anna", "e14fcd72fc01736928c70c08a0328de5").save();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = login.getBinding();
        assertFalse(b.tvLogin.isEnabled());
        b.edtUserName.setText("anna");
        assertFalse(b.tvLogin.isEnabled());
        b.edtUserPwd.setText("654321");
        assertTrue(b.tvLogin.isEnabled());
        b.tvLogin.performClick();
        assertEquals("用户名或者密码输入错误", toast());
        assertNull(Screens.nextStarted());

        // Mismatched confirmation passwords toast and save no user.
        ActivityRegisterBinding r = Robolectric.buildActivity(RegisterActivity.class).setup().get().getBinding();
        r.edtUserName.setText("bob");
        r.edtUserPwd.setText("123456");
        r.edtUserPwd2.setText("123457");
        r.tvRegister.performClick();
        assertEquals("两次输入的密码不一致", toast());
        assertNull(Screens.nextStarted());
        assertEquals(0, LitePal.where("userName = ?", "bob").find(UserBean.class).size());
    }
}
