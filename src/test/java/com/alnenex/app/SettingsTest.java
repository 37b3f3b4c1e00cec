/*
 * Robolectric tests of the camera settings screens: device information, the camera's Wi-Fi name
 * and password, and the recording menu. Each test starts on the camera's Wi-Fi with no validated
 * internet. Tests seed Camera.settings (or Camera.refused) before opening a screen, act on its
 * views, then use Screens.idleUntil to wait for the screen or the camera's settings to change. The
 * open, toast, s and text helpers are shared; open asserts that the Wi-Fi check passes before
 * launching, which the @Before state allows.
 */
package com.alnenex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.alnenex.app.activity.DeviceInformationActivity;
import com.alnenex.app.activity.DeviceSetting2Activity;
import com.alnenex.app.activity.MainActivity;
import com.alnenex.app.activity.NetConfigActivity;
import com.alnenex.app.base.BaseActivity;
import com.alnenex.app.base.BaseApplication;
import com.alnenex.app.entity.Language;
import com.alnenex.app.net.NetHelper;
import com.alnenex.app.utils.CacheUtils;
import com.alnenex.standins.Camera;
import com.alnenex.standins.CameraWifi;
import com.alnenex.standins.StandIns;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit applies this rule around every test. Camera.settings, Camera.log and Camera.refused
     * are then read and written freely by the tests below.
     */
    @Rule public StandIns.Rule standIns = new StandIns.Rule();

    @Before
    public void onCameraWifi() {
        CameraWifi.join(Screens.app());
        Screens.internet(false);
    }

    /** Opens the screen as home and user space do: after the Wi-Fi check has passed. */
    private static <T extends BaseActivity> T open(Class<T> screen) {
        // The callback fails the test if the check reports anything but ok. The check runs before
        // the launch, matching the order in which the app reaches these screens.
        NetHelper.check_WiFi_sw_en(ok -> assertTrue(ok));
        T a = Screens.launch(new Intent(Screens.app(), screen));
        // A screen counts as ready only when its loading view is gone and Camera.log holds at
        // least one request, so assertions never run before the screen has talked to the camera.
        Screens.idleUntil(() -> a.rtBinding.loading.getVisibility() == View.GONE && Camera.log.size() > 0, 5000);
        return a;
    }

    private static void toast(int id) {
        // Only the newest toast is compared, so an earlier toast with other text does not end the
        // wait; a wrong or missing toast fails after 5 s.
        Screens.idleUntil(() -> Screens.app().getString(id).equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    private static String s(int id) {
        return Screens.app().getString(id);
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void deviceInformationShowsVersionsAndWifiFindsCameraAndOpensNetSettings() {
        // The seeded SSID contains an '='. The assertion below expects the name to be shown whole,
        // with the '=' kept.
        Camera.settings.put("Wifi.SSID", "DVR=AX1");
        DeviceInformationActivity info = open(DeviceInformationActivity.class);
        // The Wi-Fi row shows only its label at first, so waiting for text longer than the label
        // waits for the camera's name to arrive.
        Screens.idleUntil(() -> text(info.getBinding().tvWifiName).length() > s(R.string.cur_wifi).length(), 5000);
        assertEquals(s(R.string.cur_wifi) + "DVR=AX1", text(info.getBinding().tvWifiName));
        // None of these version values is seeded by this test; they are the camera's firmware
        // reply as it stands when the test starts.
        assertEquals(s(R.string.firmware_version) + "V1.0.0", text(info.getBinding().tvVersion));
        assertEquals(s(R.string.firmware_update_date) + "2024-01-01", text(info.getBinding().tvDate));
        assertEquals(s(R.string.data_version) + "200", text(info.getBinding().tvData));
        assertEquals(s(R.string.rader_version) + "300", text(info.getBinding().tvRadar));
        // On the network joined in setup the audio row stays hidden. The next test joins with
        // join2 and the row is shown.
        assertEquals(View.GONE, info.getBinding().tvAudio.getVisibility());

        info.getBinding().tvFindDevice.performClick();
        toast(R.string.find_success);
        // The find button ends with Camera.settings holding "1" under FindCamera, once the
        // find_success toast has appeared.
        assertEquals("1", Camera.settings.get("FindCamera"));

        info.getBinding().llUpdataWifi.performClick();
        // On the camera's Wi-Fi the row opens NetConfigActivity. After leaving that network, the
        // same row opens the system Wi-Fi settings instead.
        assertEquals(NetConfigActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        CameraWifi.leave(Screens.app());
        info.getBinding().llUpdataWifi.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, Screens.nextStarted().getAction());
    }

    @Test
    public void deviceInformationOf19272_2CameraShowsAudioAndResourceAndLocksWifiRow() {
        // join2 switches away from the network joined in @Before. BaseApplication.language is set
        // directly before the screen opens.
        CameraWifi.join2(Screens.app());
        BaseApplication.language = Language.RU;
        DeviceInformationActivity info = open(DeviceInformationActivity.class);
        // The resource row is the value waited for; once it ends with 500, the audio and data rows
        // are asserted without further waiting.
        Screens.idleUntil(() -> text(info.getBinding().tvResource).endsWith("500"), 5000);
        assertEquals(s(R.string.audio_version) + "400", text(info.getBinding().tvAudio));
        assertEquals(s(R.string.data_version) + "200", text(info.getBinding().tvData));
        // On this camera the Wi-Fi row is disabled and its arrow is hidden, so it cannot lead to
        // the Wi-Fi screen.
        assertFalse(info.getBinding().llUpdataWifi.isEnabled());
        assertEquals(View.GONE, info.getBinding().ivNext.getVisibility());
    }

    @Test
    public void fwVersionFieldsByPositionWithShortReplies() {
        // The reply is split by position: brand, firmware version, date, then version codes. The
        // sixth field, 301, lands in the radar row and the second, V2, in the version row.
        Camera.settings.put(Camera.FW, "AX1,V2,2024-02-02,101,201,301");
        DeviceInformationActivity info = open(DeviceInformationActivity.class);
        Screens.idleUntil(() -> text(info.getBinding().tvRadar).endsWith("301"), 5000);
        assertEquals(s(R.string.firmware_version) + "V2", text(info.getBinding().tvVersion));

        // Each pair is a reply and the radar code expected from it. Five fields leave the radar at
        // -1. A blank sixth field gives 0. A full reply gives 301, and its seventh field, 7,
        // becomes the radar type.
        String[][] replies = {{"AX1,V2,d,101,201", "-1"}, {"AX1,V2,d,101,201, ,7", "0"}, {"AX1,V2,d,101,201,301,7,401,501", "301"}};
        for (String[] r : replies) {
            Camera.settings.put(Camera.FW, r[0]);
            boolean[] done = {false};
            // getBrand is called directly, so the screen's own loading plays no part here; done
            // flips only when the callback reports success.
            NetHelper.getBrand(ok -> done[0] = ok);
            Screens.idleUntil(() -> done[0], 5000);
            // The first two codes, 101 and 201, must survive all three replies unchanged, however
            // short the reply is.
            assertEquals(101, CacheUtils.getInt(info, "dvrRomVersionCode"));
            assertEquals(201, CacheUtils.getInt(info, "dataRomVersionCode"));
            assertEquals(Integer.parseInt(r[1]), CacheUtils.getInt(info, "radarVersionCode"));
            // radarType is "7" only for the full reply; both short replies must leave it at "0".
            assertEquals(r[1].equals("301") ? "7" : "0", CacheUtils.getString("radarType"));
        }
        // Audio 401, resource 501 and brand AX1 are checked once, after the loop, so they come
        // from the last, nine-field reply.
        assertEquals(401, CacheUtils.getInt(info, "audioVersionCode"));
        assertEquals(501, CacheUtils.getInt(info, "resourceVersionCode"));
        assertEquals("AX1", CacheUtils.getString("brand"));
    }

    @Test
    public void netSettingsShowsCameraWifiAndSavesNewOnesThenRestartsCamera() {
        // The name DVR-AX1 and password 12345678 are not seeded here; they are what the camera
        // reports when the test starts.
        NetConfigActivity net = open(NetConfigActivity.class);
        assertEquals("DVR-AX1", text(net.getBinding().edtWifiSsid));
        assertEquals("12345678", text(net.getBinding().edtWifiPwd));

        // The new SSID holds a hyphen and an underscore, and the new password a dot. The
        // assertions below expect all of them to reach the camera unchanged.
        net.getBinding().edtWifiSsid.setText("Car-Cam_2");
        net.getBinding().edtWifiPwd.setText("pass.word9");
        net.getBinding().tvUpdata.performClick();
        toast(R.string.update_success);
        assertEquals("Car-Cam_2", Camera.settings.get("Wifi.SSID"));
        assertEquals("pass.word9", Camera.settings.get("Wifi.Key"));
        // A successful save writes Wifi.SSID and Wifi.Key, then sets Wifi to restart, and finally
        // starts MainActivity.
        assertEquals("restart", Camera.settings.get("Wifi"));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void netSettingsLimitsFilterAndRefusals() {
        // The stored password contains '='. The field shows it with the '=' removed: abc=defgh
        // becomes abcdefgh.
        Camera.settings.put("Wifi.Key", "abc=defgh");
        NetConfigActivity net = open(NetConfigActivity.class);
        TextView ssid = net.getBinding().edtWifiSsid, pwd = net.getBinding().edtWifiPwd, save = net.getBinding().tvUpdata;
        assertEquals("abcdefgh", text(pwd));

        // The SSID filter drops the space, '!' and '/', then cuts the text to 30 characters:
        // "Mycam" is 5, plus 25 x's.
        ssid.setText("My cam!/" + "x".repeat(40));
        assertEquals("Mycam" + "x".repeat(25), text(ssid));
        // The password field keeps at most 16 characters, so of the 19 typed only 1234567890abcdef
        // remains.
        pwd.setText("1234567890abcdefXYZ");
        assertEquals("1234567890abcdef", text(pwd));
        assertTrue(save.isEnabled());
        pwd.setText("1234567");
        // Save is enabled with 16 characters and disabled with 7, yet performClick still reaches
        // the app, which answers with the too-short toast.
        assertFalse(save.isEnabled());
        save.performClick();
        toast(R.string.wifi_pwd_least);
        ssid.setText("");
        save.performClick();
        // An empty SSID is refused with its own toast, which is checked after the password toast.
        toast(R.string.input_ssid);

        // With Wifi.SSID refused, the save shows update_failed. The SSID keeps its old value and
        // no restart is written.
        Camera.refused.add("Wifi.SSID");
        ssid.setText("Cam");
        pwd.setText("12345678");
        save.performClick();
        toast(R.string.update_failed);
        assertEquals("DVR-AX1", Camera.settings.get("Wifi.SSID"));
        assertEquals(null, Camera.settings.get("Wifi"));
    }

    @Test
    public void deviceSettingsShowCameraMenuAndSetChosenValue() {
        // A negative Time.offset makes the camera report a clock whose date the test expects not
        // to be today.
        Camera.settings.put("Time.offset", "-90000");
        DeviceSetting2Activity set = open(DeviceSetting2Activity.class);
        TextView time = set.getBinding().deviceTimeTv;
        // today is formatted in the JVM's default time zone with US digits, matching the prefix
        // the screen shows after a sync.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // 19 characters is the length of a full date and time in that pattern, so the wait ends
        // once the camera's time is fully shown.
        Screens.idleUntil(() -> text(time).length() == 19, 5000);
        assertFalse(text(time).startsWith(today));
        assertEquals(s(R.string.videores_1080p30fps), text(set.getBinding().tvVideoRes));
        assertEquals(s(R.string.loopingvideo_3min), text(set.getBinding().tvLoopingVideo));
        assertEquals(s(R.string.gsensorsensitivity_level2), text(set.getBinding().tvGSensor));
        assertEquals(s(R.string.mtd_off), text(set.getBinding().tvMtd));
        assertEquals(s(R.string.flicker_50hz), text(set.getBinding().tvFlicker));
        assertEquals(s(R.string.volume_volume5), text(set.getBinding().tvVolume));
        assertEquals("EV0", text(set.getBinding().tvEv));

        set.getBinding().llVideoRes.performClick();
        // Item 0 of the resolution dialog maps to 2160P30fps on the camera and to
        // videores_2160p30fps on screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Screens.idleUntil(() -> text(set.getBinding().tvVideoRes).equals(s(R.string.videores_2160p30fps)), 5000);
        assertEquals("2160P30fps", Camera.settings.get("Camera.Menu.VideoRes"));

        set.getBinding().sb.setProgress(8);
        // setProgress alone does not fire onStopTrackingTouch, so the listener is called by hand.
        // Progress 8 is expected to become EV2.
        shadowOf(set.getBinding().sb).getOnSeekBarChangeListener().onStopTrackingTouch(set.getBinding().sb);
        Screens.idleUntil(() -> text(set.getBinding().tvEv).equals("EV2"), 5000);
        assertEquals("EV2", Camera.settings.get("Camera.Menu.EV"));

        // The sync button sets the camera's clock from the phone's. Afterwards the camera's offset
        // must be within 5 of zero, and the shown date must be today.
        set.getBinding().tvTongbu.performClick();
        Screens.idleUntil(() -> text(time).startsWith(today), 5000);
        assertTrue(Math.abs(Long.parseLong(Camera.settings.get("Time.offset"))) < 5);
    }
}
