/*
 * Robolectric tests of the home screen and its CarFragment. They cover the start-up downloads of
 * the brand list and app config, and reading the camera's brand and version codes on joining its
 * Wi-Fi. They also cover live view, recording, the title buttons and the update badge. home() sets
 * the network state, builds MainActivity and waits for the loading view to hide, and close() tears
 * it down after each test. Server replies come from Brand files, swapped per test through
 * Brand.overrides, and camera replies from Camera.settings. Results are read back with CacheUtils.
 */
package com.alnenex.app;

import static com.alnenex.app.Screens.app;
import static com.alnenex.app.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnenex.app.activity.MainActivity;
import com.alnenex.app.base.DVTimeController;
import com.alnenex.app.fragment.CarFragment;
import com.alnenex.app.utils.CacheUtils;
import com.alnenex.standins.Brand;
import com.alnenex.standins.Camera;
import com.alnenex.standins.CameraWifi;
import com.alnenex.standins.StandIns;
import com.vlc.lib.VlcVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule public StandIns.Rule standIns = new StandIns.Rule();
    /**
     * Path prefix shared by the brand-list, brand-config and app-config files.
     */
    static final String WWW = "store.example/upload/updateNew/public_ait/";
    ActivityController<MainActivity> home;
    CarFragment car;

    /** Opens home with the phone on the camera's Wi-Fi or off it, with or without validated internet. */
    CarFragment home(boolean cameraWifi, boolean internet) {
        if (cameraWifi) CameraWifi.join(app()); else CameraWifi.leave(app());
        Screens.internet(internet);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        car = (CarFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.fl);
        // Waits for the loading view to hide before the test looks at the screen.
        idleUntil(() -> home.get().findViewById(R.id.loading).getVisibility() != View.VISIBLE, 5000);
        return car;
    }

    @After
    public void close() {
        // Runs only when a test opened home, stepping the controller through pause, stop and
        // destroy in that order.
        if (home != null) home.pause().stop().destroy();
    }

    static String str(int id) {
        return app().getString(id);
    }

    static int code(String key) {
        return CacheUtils.getInt(app(), key);
    }

    static String started() {
        return Screens.nextStarted().getComponent().getShortClassName();
    }

    <T extends View> T view(int id) {
        return car.getView().findViewById(id);
    }

    static int res(ImageView v) {
        // Images are compared by the resource id that Robolectric records for a drawable.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Text of every dialog shown so far (alert title, or the tips/notice text). */
    static List<String> dialogs() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // An alert contributes its title. Any other dialog contributes whichever of the two
            // content texts it holds, so a dialog with both adds two entries.
            if (d instanceof AlertDialog) out.add(String.valueOf(shadowOf((AlertDialog) d).getTitle()));
            else for (int id : new int[]{R.id.tv_content, R.id.warn_content_tv}) {
                TextView t = d.findViewById(id);
                if (t != null) out.add(t.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void startUpPicksBrandListCachesConfigsOpensUpdateAndTips() throws Exception {
        // The settings file and the brand list are replaced. The list is the served one with the
        // AX1 config link moved, and that moved link must be what gets cached.
        Brand.overrides.put("downloads.example/download_wifi_device/ibox_publicait/iboxSetting.json",
                "{\"iboxSetting\":\"35c465397d3164a6ccbcf4e5900014b7\"}".getBytes());
        String list = new String(Brand.file("https://" + WWW + "BrandListNew_Android.json"));
        Brand.overrides.put("a.vendor.example/download_wifi_device/ibox_publicait/BrandListNew.json",
                list.replace(WWW + "AX1.json", "store.example/j/AX1.json").getBytes());
        Brand.overrides.put("store.example/j/AX1.json", "{\"junAn\":1}".getBytes());
        // An app config at version 300 with minimum 300 leads to an update dialog titled with its
        // version name.
        Brand.overrides.put(WWW + "ibox_publicait.json", ("{\"minCode\":300,\"apkVersionCode\":300,\"apkVersionName\":\"3.0.0\","
                + "\"apkUrl\":\"http://downloads.example/download_wifi_device/ibox_publicait/app-2.0.5.apk\",\"apkVersionContent_EN\":\"new\"}").getBytes());
        home(false, true);
        String tips2 = str(R.string.check_up_tips2);
        // Both the second tips dialog and the update dialog must appear, and the first dialog
        // shown is check_up_tips.
        idleUntil(() -> dialogs().contains(tips2) && dialogs().contains("New version 3.0.0"), 10000);
        // Fetching through the replaced list sets isJunAnBrandListServer and caches the AX1 link
        // and content under AX1url and AX1.
        assertTrue(CacheUtils.getBoolean(app(), "isJunAnBrandListServer", false));
        assertEquals("https://store.example/j/AX1.json", CacheUtils.getString("AX1url"));
        assertEquals("{\"junAn\":1}", CacheUtils.getString("AX1"));
        assertTrue(CacheUtils.getString("ibox_publicait").contains("3.0.0"));
        assertEquals(str(R.string.check_up_tips), dialogs().get(0));
        home.pause().stop().destroy();
        MainActivity closed = home.get();
        // Clearing the closed home's brand list shows whether the online event below reaches it.
        closed.setBrandList(null);
        DVTimeController.getInstance().postDeviceOnLineListener(false); // a closed home no longer re-fetches the brand list
        Screens.idleFor(1500);
        assertNull(closed.getBrandList());
        home = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> true, 0);
        // A second home must not show check_up_tips again.
        assertEquals(1, dialogs().stream().filter(str(R.string.check_up_tips)::equals).count());
    }

    @Test
    public void startUpWithBrandServersDownKeepsHomeAndClearsFlag() {
        CacheUtils.setBoolean(app(), "isJunAnBrandListServer", true);
        // With StandIns stopped the brand requests fail. The cached flag is cleared, no second
        // tips dialog appears and home still shows the no-device view.
        StandIns.stop();
        home(false, true);
        Screens.idleFor(1500);
        assertFalse(CacheUtils.getBoolean(app(), "isJunAnBrandListServer", true));
        assertFalse(dialogs().contains(str(R.string.check_up_tips2)));
        assertEquals(View.VISIBLE, view(R.id.no_device_view).getVisibility());
    }

    @Test
    public void startUpWithAnErrorPageForTheAppConfigKeepsHome() {
        // An HTML page instead of JSON is still cached as raw text and does not finish the
        // activity.
        Brand.overrides.put(WWW + "ibox_publicait.json", "<html>error</html>".getBytes());
        home(false, true);
        idleUntil(() -> dialogs().contains(str(R.string.check_up_tips2)), 10000);
        Screens.idleFor(1000);
        assertEquals("<html>error</html>", CacheUtils.getString("ibox_publicait"));
        assertFalse(home.get().isFinishing());
    }

    void assertDisconnected(CarFragment f) {
        // The disconnected state is the no-device view plus the add-device and help icons in the
        // title.
        assertEquals(View.VISIBLE, view(R.id.no_device_view).getVisibility());
        assertEquals(R.mipmap.icon_add_device, res(f.rtBinding.title.ivLeft));
        assertEquals(R.mipmap.icon_item_help, res(f.rtBinding.title.ivRight));
    }

    @Test
    public void cameraWifiReadsBrandAndShowsConnectViewOffItAddDevice() throws Exception {
        CarFragment f = home(false, false);
        assertDisconnected(f);

        Screens.internet(true);
        CameraWifi.join(app());
        // Joining the camera's Wi-Fi with internet makes home read the firmware setting, cache the
        // brand, and fetch and cache that brand's config.
        idleUntil(() -> CacheUtils.getString("AX1config") != null, 5000);
        assertEquals("AX1", CacheUtils.getString("brand"));
        assertEquals(new String(Brand.file("https://" + WWW + "AX1.json")), CacheUtils.getString("AX1config"));
        // The five codes are read from the keys built by appending VersionCode to each name.
        assertEquals("[100, 200, 300, 400, 500]", Stream.of("dvrRom", "dataRom", "radar", "audio", "resource")
                .map(k -> code(k + "VersionCode")).collect(Collectors.toList()).toString());
        assertEquals("0", CacheUtils.getString("radarType"));
        assertEquals(View.GONE, view(R.id.no_device_view).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.play_btn).getVisibility());
        assertEquals(R.mipmap.icon_disconnect_device, res(f.rtBinding.title.ivLeft));
        assertEquals(R.mipmap.icon_device_info, res(f.rtBinding.title.ivRight));
        // The firmware read must reach the camera as a FWversion query.
        assertTrue(Camera.log.contains("GET /cgi-bin/Config.cgi?action=get&property=Camera.Menu.FWversion"));

        // Here only two codes follow brand, version and date. The fourth field gives dvrRom 110,
        // the fifth gives dataRom 210, and the missing radar field reads as -1.
        Camera.settings.put(Camera.FW, "AX1,V1.0.0,2024-01-01,110,210");
        CameraWifi.join(app());
        idleUntil(() -> code("dvrRomVersionCode") == 110, 5000);
        assertEquals(-1, code("radarVersionCode"));
        assertEquals(210, code("dataRomVersionCode"));
    }

    VlcVideoView play() {
        idleUntil(() -> view(R.id.play_btn).isShown(), 5000);
        view(R.id.play_btn).performClick();
        VlcVideoView player = view(R.id.player);
        // Waits up to eight seconds for the player to report playing.
        idleUntil(player::isPlaying, 8000);
        return player;
    }

    @Test
    public void liveViewPlaysThenRecordsMutesAndSwitchesCamera() {
        home(true, false);
        Camera.log.clear();
        VlcVideoView player = play();
        // The first six camera requests, cut to their property names, must come in this order.
        assertEquals("rtsp://127.0.0.2/liveRTSP/av4", player.getPath());
        assertEquals("[Camera.Preview.RTSP.av, Camera.Menu.*, Camera.Preview.MJPEG.TimeStamp.*, Camera.Preview.MJPEG.status.*, "
                + "Camera.Menu.SD0, Camera.Preview.Source.1.Camid]", Camera.log.subList(0, 6).stream()
                .map(s -> s.replaceFirst(".*property=", "")).collect(Collectors.toList()).toString());
        // A selected audio button means sound on.
        assertTrue(view(R.id.audio_state_btn).isSelected());

        // Record sets the camera to Recording and caches isRecording. Mute then sets mute, and the
        // camera switch sets rear while playback continues.
        view(R.id.rb_rec).performClick();
        idleUntil(() -> view(R.id.recording_view).getVisibility() == View.VISIBLE, 5000);
        assertEquals("Recording", Camera.settings.get(Camera.REC));
        assertTrue(CacheUtils.getBoolean(app(), "isRecording"));

        view(R.id.audio_state_btn).performClick();
        idleUntil(() -> !view(R.id.audio_state_btn).isSelected(), 5000);
        assertEquals("mute", Camera.settings.get(Camera.MUTE));

        view(R.id.iv_f_r).performClick();
        idleUntil(() -> res(view(R.id.iv_f_r)) == R.mipmap.icon_view_rear, 5000);
        assertEquals("rear", Camera.settings.get(Camera.CAMID));
        assertTrue(player.isPlaying());
    }

    @Test
    public void liveViewReadsRearMuted60fpsAndRecordReplies() {
        // The camera starts on rear, muted, at a 60fps resolution. Live view therefore warns that
        // recording stops, and it shows the rear and muted state.
        Camera.settings.put(Camera.CAMID, "rear");
        Camera.settings.put(Camera.MUTE, "mute");
        Camera.settings.put("Camera.Menu.VideoRes", "1080P60fps");
        home(true, false);
        play();
        assertTrue(dialogs().contains(str(R.string.entering_the_preview_at_this_res_will_temp_stop_rec)));
        assertEquals(R.mipmap.icon_view_rear, res(view(R.id.iv_f_r)));
        assertFalse(view(R.id.audio_state_btn).isSelected());

        // An unformatted card shows the no-card icon and an SD error toast. A card error shows the
        // no-card toast, and recording stays on Standby.
        Camera.setSd("UNFORMATTED");
        view(R.id.rb_rec).performClick();
        idleUntil(() -> view(R.id.no_sdcard_iv).getVisibility() == View.VISIBLE, 5000);
        assertEquals(str(R.string.label_sd_error), ShadowToast.getTextOfLatestToast());
        Camera.setSd("ERROR");
        view(R.id.rb_rec).performClick();
        idleUntil(() -> str(R.string.no_card).equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("Standby", Camera.settings.get(Camera.REC));
    }

    @Test
    public void liveViewTakesTheCameraAddressFromTheGatewayWhenItCameBackDuringTheRequest() {
        home(true, false);
        idleUntil(() -> view(R.id.play_btn).isShown(), 5000);
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wm.getDhcpInfo();
        // DHCP info is null while play is pressed and is restored right after. The stream must
        // still use the camera's address once the gateway is back.
        shadowOf(wm).setDhcpInfo(null);
        view(R.id.play_btn).performClick();
        shadowOf(wm).setDhcpInfo(dhcp);
        VlcVideoView player = view(R.id.player);
        idleUntil(player::isPlaying, 8000);
        assertTrue(player.getPath(), player.getPath().contains("://127.0.0.2/"));
    }

    @Test
    public void liveViewOffCameraOpensWifiNodvRefusesAnd703MeansFront() {
        home(false, false);
        // Off the camera, the no-device view opens Wi-Fi settings.
        view(R.id.no_device_view).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, Screens.nextStarted().getAction());
        // A nodv firmware name refuses live view with a toast.
        Camera.setFw(0, "AX1nodv");
        CameraWifi.join(app());
        idleUntil(() -> view(R.id.play_btn).isShown(), 5000);
        view(R.id.play_btn).performClick();
        assertEquals(str(R.string.not_support_recording), ShadowToast.getTextOfLatestToast());

        Camera.setFw(0, "AX1");
        // With no camera id setting, the view counts as front and plays the default stream.
        Camera.settings.remove(Camera.CAMID);
        CameraWifi.join(app());
        idleUntil(() -> "AX1".equals(CacheUtils.getString("brand")), 5000);
        assertEquals("rtsp://127.0.0.2/liveRTSP/av4", play().getPath());
        assertEquals(R.mipmap.icon_view_front, res(view(R.id.iv_f_r)));
    }

    @Test
    public void titleActionsOnCameraWifiDisconnectAndInfoOffItWifiAndHelp() {
        CarFragment f = home(true, false);
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // Network -1 is enabled so the disconnect can be seen to disable it.
        wm.enableNetwork(-1, true);
        f.rtBinding.title.ivRight.performClick();
        assertEquals(".activity.DeviceInformationActivity", started());
        f.rtBinding.title.ivLeft.performClick();
        // The disconnect confirmation carries the disconnect_from_recorder text. Confirming closes
        // it, returns to the disconnected state and disables the network.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.disconnect_from_recorder), dialogs().get(dialogs().size() - 1));
        confirm.findViewById(R.id.warn_sure_bt).performClick();
        assertFalse(confirm.isShowing());
        assertDisconnected(f);
        idleUntil(() -> !shadowOf(wm).isNetworkEnabled(-1), 3000);

        CameraWifi.leave(app());
        Screens.internet(true);
        idleUntil(() -> true, 0);
        // Off the camera with internet, left opens Wi-Fi settings and right opens the help page
        // once the config is cached.
        f.rtBinding.title.ivLeft.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, Screens.nextStarted().getAction());
        String help = "https://store.example/pages/connect.html?lang=EN";
        idleUntil(() -> CacheUtils.getString("config") != null, 5000);
        f.rtBinding.title.ivRight.performClick();
        assertEquals(help, Screens.nextStarted().getStringExtra("url"));
        // With the config cache cleared the same help page still opens. Its start is polled
        // because it may come later.
        CacheUtils.setString("config", null);
        f.rtBinding.title.ivRight.performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = Screens.nextStarted()) != null, 5000);
        assertEquals(help, next[0].getStringExtra("url"));
        assertEquals(str(R.string.connect_help), next[0].getStringExtra("title"));
        assertEquals(".activity.SimpleWebviewActivity", next[0].getComponent().getShortClassName());
    }

    /** Home off the camera with internet (all brand configs cached), then on the camera's Wi-Fi. */
    CarFragment homeWithConfigsThenCamera() {
        home(false, true);
        view(R.id.rb_all_update).performClick();
        // Off the camera, the update button only toasts that there is no device brand.
        assertEquals(str(R.string.no_device_brand), ShadowToast.getTextOfLatestToast());
        // Both brand configs must be cached before the camera is joined.
        idleUntil(() -> CacheUtils.getString("AX8629") != null && CacheUtils.getString("AX1") != null, 5000);
        CameraWifi.join(app());
        idleUntil(() -> "AX1".equals(CacheUtils.getString("brand")) && view(R.id.no_device_view).getVisibility() == View.GONE, 5000);
        return car;
    }

    View row(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void updateBadgeCountsPendingOpensFirstScreenAndDropsOnSuccess() {
        homeWithConfigsThenCamera();
        ImageView badge = view(R.id.tv_updata_num);
        // Five pending updates show the five badge, and a click opens the firmware screen.
        assertEquals(R.mipmap.update_news_5, res(badge));
        assertEquals(View.VISIBLE, badge.getVisibility());
        view(R.id.rb_all_update).performClick();
        assertEquals(".activity.FirmwareUpdateActivity", started());

        // A red-point event of type 2 with code 101 caches dvrRom 101 and drops the badge to 4, so
        // the next click opens the radar screen.
        DVTimeController.getInstance().postRedPointListener(2, "101");
        idleUntil(() -> res(badge) == R.mipmap.update_news_4, 1000);
        assertEquals(101, code("dvrRomVersionCode"));
        view(R.id.rb_all_update).performClick();
        assertEquals(".activity.RadarUpdateActivity", started());
        // A long press lists the pending updates: firmware hidden, radar and resource shown.
        view(R.id.rb_all_update).performLongClick();
        assertEquals(View.GONE, row(R.id.ll_fw_update).getVisibility());
        assertEquals(View.VISIBLE, row(R.id.ll_radar_update).getVisibility());
        assertEquals(View.VISIBLE, row(R.id.ll_resource_update).getVisibility());

        // Types 3, 1, 4 and 5 clear the rest, so 4 minus 4 hides the badge. A click then shows the
        // no-update row and starts no screen.
        for (int type : new int[]{3, 1, 4, 5}) DVTimeController.getInstance().postRedPointListener(type, "1");
        idleUntil(() -> badge.getVisibility() == View.GONE, 1000);
        view(R.id.rb_all_update).performClick();
        assertEquals(View.VISIBLE, row(R.id.ll_no_update).getVisibility());
        assertNull(Screens.nextStarted());
    }

    @Test
    public void badgeSkipsZeroCachedAndEmptyDataCodesAndReadsRadarTypeKey() throws Exception {
        // The served AX1 config gets empty dvrRom and dataRom codes. Radar and audio codes of
        // three digits ending in 1 end in 0 instead, so 301 would read 300.
        String ax1 = new String(Brand.file("https://" + WWW + "AX1.json"))
                .replaceAll("\"(dvrRom|dataRom)VersionCode\": \"\\d+\"", "\"$1VersionCode\": \"\"")
                .replaceAll("\"(radar|audio)VersionCode\": \"(\\d\\d)1\"", "\"$1VersionCode\": \"$20\"");
        Brand.overrides.put(WWW + "AX1.json", ax1.getBytes());
        // With these camera codes only the firmware and radar rows show, giving the 2 badge.
        Camera.settings.put(Camera.FW, "AX1,V1.0.0,2024-01-01,100,200,300,2,400,0");
        homeWithConfigsThenCamera();
        assertEquals(R.mipmap.update_news_2, res(view(R.id.tv_updata_num)));
        view(R.id.tv_updata_num).performClick();
        // Each row must be visible exactly when it is the firmware or radar row.
        for (int id : new int[]{R.id.ll_fw_update, R.id.ll_radar_update, R.id.ll_data_update, R.id.ll_audio_update, R.id.ll_resource_update})
            assertEquals(id == R.id.ll_fw_update || id == R.id.ll_radar_update, row(id).getVisibility() == View.VISIBLE);
    }
}
