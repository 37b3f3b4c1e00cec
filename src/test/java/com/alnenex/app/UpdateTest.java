/*
 * Robolectric tests of the update flow. The user picks what to update in the upgrade menu,
 * downloads firmware, data, audio, resource or radar packages on the home network, sends them to
 * the camera over its Wi-Fi, and sees the success screen. The helpers chain together: join opens
 * the menu and waits for the camera's brand to be cached; download switches to the home network
 * and waits for a finished download; packageOnPhone writes a package straight into the cache
 * folder; parts lists the chunk uploads found in Camera.log. Tests switch networks with CameraWifi
 * and Screens.internet, and steer replies through Camera.fwReplies, Camera.fwHold and
 * Brand.overrides.
 */
package com.alnenex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnenex.app.activity.ConnectDeviceActivity;
import com.alnenex.app.activity.DataUpdateActivity;
import com.alnenex.app.activity.DeviceUpgradActivity;
import com.alnenex.app.activity.FirmwareUpdateActivity;
import com.alnenex.app.activity.RadarUpdateActivity;
import com.alnenex.app.activity.UpdataDeviceSuccessActivity;
import com.alnenex.app.activity.UpdateDataDeviceActivity;
import com.alnenex.app.base.BaseActivity;
import com.alnenex.app.databinding.ActivityDeviceUpgradBinding;
import com.alnenex.app.net.NetHelper;
import com.alnenex.app.utils.CacheUtils;
import com.alnenex.app.utils.FileUtils;
import com.alnenex.standins.Brand;
import com.alnenex.standins.Camera;
import com.alnenex.standins.CameraWifi;
import com.alnenex.standins.StandIns;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(HttpClientCompatRunner.class)
public class UpdateTest {
    @Rule public StandIns.Rule standIns = new StandIns.Rule();

    /**
     * Prefix of the package paths that the tests read back through Brand.file; a brand folder and
     * a file name are appended to it.
     */
    static final String DL = "http://downloads.example/download_wifi_device/";

    static <T extends Activity> T open(Class<T> c, int type, int type2) {
        // Every screen gets both int extras, 0 when unused. type picks the kind of update and
        // type2 refines it, for example type 2 with type2 1 on the send screen.
        return Screens.launch(new Intent(Screens.app(), c).putExtra("type", type).putExtra("type2", type2));
    }

    /** From the upgrade menu, the phone joins a camera of this brand (192.72.2.x if net2); the app reads its versions. */
    static void join(String brand, boolean net2) {
        open(DeviceUpgradActivity.class, 0, 0);
        // Field 0 of the camera's firmware reply is set to the brand before joining, so the app
        // reads this brand when it checks the new network.
        Camera.setFw(0, brand);
        if (net2) CameraWifi.join2(Screens.app()); else CameraWifi.join(Screens.app());
        Screens.internet(false);
        boolean[] done = {false};
        // The callback sets done whatever ok is. The wait therefore also requires the cached brand
        // to match, which shows the versions were actually read.
        NetHelper.check_WiFi_sw_en2(ok -> done[0] = true);
        Screens.idleUntil(() -> done[0] && brand.equals(CacheUtils.getString("brand")), 5000);
    }

    static void home() {
        // Downloads need the home network, so the camera's Wi-Fi is left and internet is marked
        // validated.
        CameraWifi.leave(Screens.app());
        Screens.internet(true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        // String.valueOf turns "no toast yet" into the text "null", so the equals calls inside
        // waits never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** On the home network, taps the start text on the update screen (Next still disabled) and waits for the download. */
    static <T extends BaseActivity> T download(Class<T> c, int type) {
        home();
        T s = open(c, type, 0);
        assertFalse(s.findViewById(R.id.tv_next).isEnabled());
        s.findViewById(R.id.tv_start).performClick();
        ProgressBar pb = s.findViewById(R.id.pb);
        // A finished download means progress at 100, Next enabled and Cancel disabled. Waiting for
        // all three avoids acting while the screen is still switching.
        Screens.idleUntil(() -> pb.getProgress() == 100 && s.findViewById(R.id.tv_next).isEnabled()
                && !s.findViewById(R.id.tv_cancel).isEnabled(), 10000);
        return s;
    }

    static byte[] cached(String name) throws Exception {
        // Cached packages live in the folder createTmpFile returns. Their names are kind + brand +
        // version code + extension: rom + ibox_AX1 + 101 + .bin gives romibox_AX1101.bin.
        return Files.readAllBytes(new File(FileUtils.Companion.createTmpFile(), name).toPath());
    }

    static Intent started(Class<?> c) {
        Intent n = Screens.started(5000);
        assertEquals(c.getName(), n.getComponent().getClassName());
        return n;
    }

    static List<String> parts() {
        // Lines starting with "part " record chunk uploads in order, each with the chunk's name
        // and its size in bytes.
        return Camera.log.stream().filter(s -> s.startsWith("part ")).collect(Collectors.toList());
    }

    /** Joins a camera of this brand, caches its config and puts a package of this size on the phone, as if downloaded. */
    static void packageOnPhone(String brand, boolean net2, String name, int size) throws Exception {
        join(brand, net2);
        // pathJson(null) fetches the brand's config; the wait ends once it has been cached under
        // the key "config".
        NetHelper.pathJson(null);
        Screens.idleUntil(() -> CacheUtils.getString("config") != null, 5000);
        Files.write(new File(FileUtils.Companion.createTmpFile(), name).toPath(), new byte[size]);
        while (Screens.nextStarted() != null) ;
    }

    static boolean failedShown(UpdateDataDeviceActivity send) {
        // A send has failed when the screen's tishi dialog is showing with the
        // transfer_failed_please_try_again text.
        return send.getTishiDialog() != null && send.getTishiDialog().isShowing()
                && send.getString(R.string.transfer_failed_please_try_again).equals(dialogText(R.id.tv_content));
    }

    @Test
    public void menuOpensUpdateScreensByBrandAndCameraNetwork() {
        DeviceUpgradActivity menu = open(DeviceUpgradActivity.class, 0, 0);
        ActivityDeviceUpgradBinding b = menu.getBinding();
        // Before any camera is joined the audio row is hidden, and firmware is refused with
        // no_device_brand.
        assertEquals(View.GONE, b.llAudioUpdate.getVisibility());
        b.llFirmwareUpdate.performClick();
        assertEquals(menu.getString(R.string.no_device_brand), toast());
        join("AX1", false);
        b.llDataUpdate.performClick();
        // A brand without the ibox_ prefix is refused with not_ibox_devices. With ibox_AX1 each of
        // the three rows opens its own screen.
        assertEquals(menu.getString(R.string.not_ibox_devices), toast());
        join("ibox_AX1", false);
        View[] rows = {b.llFirmwareUpdate, b.llDataUpdate, b.llRadarUpdate};
        Class<?>[] screens = {FirmwareUpdateActivity.class, DataUpdateActivity.class, RadarUpdateActivity.class};
        for (int i = 0; i < 3; i++) {
            rows[i].performClick();
            started(screens[i]);
        }
        join("ibox_AX1", true);
        b = open(DeviceUpgradActivity.class, 0, 0).getBinding();
        // After join2 the audio and resource rows appear. Both open DataUpdateActivity, with type
        // 1 and type 2 respectively.
        assertEquals(View.VISIBLE, b.llAudioUpdate.getVisibility());
        b.llAudioUpdate.performClick();
        assertEquals(1, started(DataUpdateActivity.class).getIntExtra("type", 0));
        b.llResourceUpdate.performClick();
        assertEquals(2, started(DataUpdateActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void firmwareIsDownloadedSentInChunksAndSucceeds() throws Exception {
        join("ibox_AX1", false);
        FirmwareUpdateActivity fw = download(FirmwareUpdateActivity.class, 0);
        assertEquals(fw.getString(R.string.next2), text(fw, R.id.tv_pb_msg));
        // The server file is named after the brand without its prefix, but the cache name uses the
        // full brand ibox_AX1.
        byte[] rom = Brand.file(DL + "AX1/romAX1101.bin");
        assertArrayEquals(rom, cached("romibox_AX1101.bin"));
        FirmwareUpdateActivity again = open(FirmwareUpdateActivity.class, 0, 0);
        // With the package already cached, starting again shows local_new_version and leaves the
        // cached bytes unchanged.
        again.getBinding().iv.performClick();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        assertEquals(fw.getString(R.string.local_new_version), dialogText(R.id.tv_msg));
        assertArrayEquals(rom, cached("romibox_AX1101.bin"));
        fw.findViewById(R.id.tv_next).performClick();
        // Next on the home network starts two activities in this order, ConnectDeviceActivity and
        // then the system Wi-Fi settings, so they are read one after the other.
        assertEquals(1, started(ConnectDeviceActivity.class).getIntExtra("type", 0));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, Screens.nextStarted().getAction());

        CameraWifi.join(Screens.app());
        Screens.internet(false);
        // Chunks are 98304 bytes. A ROM of 1,200,000 bytes, for example, would be 12 full chunks
        // numbered 000 to 011 and a last chunk 012 of 20,352 bytes. The 207 queued for that
        // thirteenth send makes it appear twice, as parts 12 and 13.
        for (int i = 0; i < 12; i++) Camera.fwReplies.add("0\nOK\n");
        Camera.fwReplies.add("207\n"); // the last chunk is resent
        fw.findViewById(R.id.tv_next).performClick();
        UpdateDataDeviceActivity send = Screens.follow(5000);
        assertEquals(1, send.getIntent().getIntExtra("type", 0));
        assertEquals(send.getString(R.string.firmware_sending_version), text(send, R.id.tv_pb_msg));
        UpdataDeviceSuccessActivity done = Screens.follow(20000);
        // The camera's assembled SD_CarDV.bin must equal the downloaded ROM byte for byte, despite
        // the resend.
        assertArrayEquals(rom, Camera.uploads.get("SD_CarDV.bin"));
        String end = "part SD_CarDV.bin012end " + (rom.length - 12 * 98304);
        assertEquals(List.of("part SD_CarDV.bin000 98304", end, end), List.of(parts().get(0), parts().get(12), parts().get(13)));
        assertEquals(done.getString(R.string.firmware_version) + "V1.0.1", text(done, R.id.tv_version_name));
    }

    @Test
    public void firmwareCancelRetryAndNotices() throws Exception {
        join("ibox_AX1", false);
        home();
        FirmwareUpdateActivity fw = open(FirmwareUpdateActivity.class, 0, 0);
        fw.findViewById(R.id.iv).performClick();
        Screens.idleUntil(() -> fw.getBinding().llUpdate.getVisibility() == View.VISIBLE, 5000);
        // Cancelling during a download asks for confirmation. Confirming hides the progress row,
        // keeps Next off and brings back the start button.
        fw.getBinding().tvCancel.performClick();
        assertEquals(fw.getString(R.string.sure_cancel_downloading_file), dialogText(R.id.warn_content_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.warn_sure_bt).performClick();
        assertEquals(View.GONE, fw.getBinding().llUpdate.getVisibility());
        assertFalse(fw.getBinding().tvNext.isEnabled());
        assertTrue(fw.getBinding().llStart.isShown() && fw.getBinding().iv.isEnabled());

        // a failed download offers retry; a ROM under 1 MB brings the notice
        String cfg = "store.example/upload/updateNew/public_ait/AX1.json";
        JSONObject json = new JSONObject(new String(Brand.file("https://" + cfg)));
        // romUrl is pointed at a file that cannot be fetched yet, so the first download fails and
        // Cancel turns into retry. The 1000-byte body added before the retry lets the retry
        // finish.
        Brand.overrides.put(cfg, json.put("romUrl", DL + "AX1/small.bin").toString().getBytes());
        FileUtils.Companion.deleteFile(FileUtils.Companion.createTmpFile()); // the cancelled download may have finished
        FirmwareUpdateActivity fw2 = open(FirmwareUpdateActivity.class, 0, 0);
        fw2.findViewById(R.id.iv).performClick();
        Screens.idleUntil(() -> fw2.getString(R.string.retry1).equals(fw2.getBinding().tvCancel.getText().toString()), 5000);
        assertEquals(fw2.getString(R.string.download_failed), text(fw2, R.id.tv_pb_msg));
        Brand.overrides.put("downloads.example/download_wifi_device/AX1/small.bin", new byte[1000]);
        fw2.getBinding().tvCancel.performClick();
        Screens.idleUntil(() -> fw2.getBinding().tvNext.isEnabled() && fw2.getBinding().pb.getProgress() == 100, 5000);
        fw2.getBinding().tvNext.performClick();
        // The 1000-byte ROM passes the download but is stopped at Next with
        // get_the_brand_list_failed; confirming returns to the upgrade menu.
        assertEquals(fw2.getString(R.string.get_the_brand_list_failed), dialogText(R.id.tv_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        started(DeviceUpgradActivity.class);

        // An empty romUrl makes the first screen refuse to start, with a toast that the upgrade
        // service is not open for this model.
        Brand.overrides.put(cfg, json.put("romUrl", "").toString().getBytes());
        fw.getBinding().iv.performClick();
        Screens.idleUntil(() -> toast().equals(fw.getString(R.string.this_model_has_not_yet_opened_the_upgrade_service)), 5000);
    }

    @Test
    public void dataAudioResourceAndRadarUpdatesDownloadTheirFiles() throws Exception {
        join("ibox_AX1", true);
        // Each row holds the kind prefix, the version code and the name of the message string; the
        // loop index is the type passed to the screen.
        String[][] cases = {{"data", "201", "next1"}, {"audio", "401", "next4"}, {"resource", "501", "next5"}};
        for (int type = 0; type < 3; type++) {
            String[] c = cases[type];
            DataUpdateActivity s = download(DataUpdateActivity.class, type);
            // The message id is looked up by name through reflection on R.string, so next1, next4
            // and next5 must exist as string resources.
            assertEquals(s.getString(R.string.class.getField(c[2]).getInt(null)), text(s, R.id.tv_pb_msg));
            assertArrayEquals(Brand.file(DL + "AX1/" + c[0] + "AX1" + c[1] + ".bin"), cached(c[0] + "ibox_AX1" + c[1] + ".bin"));
        }
        // off the camera's Wi-Fi, sending the resource package already on the phone keeps its kind
        DataUpdateActivity again = open(DataUpdateActivity.class, 2, 0);
        again.findViewById(R.id.iv).performClick();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        // The dialog's update button opens the connect screen with type2 2, the resource kind of
        // the package being sent.
        assertEquals(2, started(ConnectDeviceActivity.class).getIntExtra("type2", 0));
        RadarUpdateActivity r = download(RadarUpdateActivity.class, 0);
        assertEquals(r.getString(R.string.next3), text(r, R.id.tv_pb_msg));
        assertArrayEquals(Brand.file(DL + "AX1/radarAX1301.bin"), cached("radaribox_AX1301.bin"));

        CameraWifi.join2(Screens.app());
        r.findViewById(R.id.tv_next).performClick();
        // On the camera's second network, Next from the radar screen goes straight to sending with
        // type 3, without a connect screen.
        assertEquals(3, started(UpdateDataDeviceActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void radarConfigWithoutVersionRetriedDownloadCancelAndCancelledDataLeaveNextOff() throws Exception {
        join("ibox_AX1", false);
        home();
        String cfg = "store.example/upload/updateNew/public_ait/AX1.json";
        JSONObject json = new JSONObject(new String(Brand.file("https://" + cfg)));
        // Without radarVersionCode in the config, starting is refused with
        // not_support_radar_upgrade. The removed value is put back further down.
        Object version = json.remove("radarVersionCode");
        Brand.overrides.put(cfg, json.toString().getBytes());
        RadarUpdateActivity r = open(RadarUpdateActivity.class, 0, 0);
        r.findViewById(R.id.tv_start).performClick();
        Screens.idleUntil(() -> toast().equals(r.getString(R.string.not_support_radar_upgrade)), 5000);

        // a failed download is retried; cancel then asks before cancelling the retry
        Brand.overrides.put(cfg, json.put("radarVersionCode", version).put("radarUrl", DL + "AX1/small.bin").toString().getBytes());
        r.findViewById(R.id.tv_start).performClick();
        Screens.idleUntil(() -> r.getString(R.string.retry1).equals(text(r, R.id.tv_cancel)), 5000);
        Brand.overrides.put("downloads.example/download_wifi_device/AX1/small.bin", new byte[1000]);
        r.findViewById(R.id.tv_cancel).performClick();
        // Tapping retry restarts the download and turns the label back to Cancel.
        assertEquals(r.getString(R.string.label_cancel), text(r, R.id.tv_cancel));
        Thread.sleep(300); // the retry's worker starts; its result waits on the main looper
        r.findViewById(R.id.tv_cancel).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(r.getString(R.string.sure_cancel_downloading_file), dialogText(R.id.warn_content_tv));
        // Confirming the cancel while the retry's result is still queued must leave Next disabled.
        ShadowDialog.getLatestDialog().findViewById(R.id.warn_sure_bt).performClick();
        assertFalse(r.findViewById(R.id.tv_next).isEnabled());

        DataUpdateActivity d = open(DataUpdateActivity.class, 0, 0);
        d.findViewById(R.id.tv_start).performClick();
        // The data screen is cancelled as soon as its progress row appears, and must also leave
        // Next disabled.
        Screens.idleUntil(() -> d.getBinding().llUpdate.getVisibility() == View.VISIBLE, 5000);
        d.getBinding().tvCancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.warn_sure_bt).performClick();
        assertFalse(d.getBinding().tvNext.isEnabled());
    }

    @Test
    public void fileNamesFollowBrandAndRadarType() throws Exception {
        // Field 6 of the firmware reply, "2", becomes the cached radarType, which then shows up in
        // the radar file's server name.
        Camera.setFw(6, "2");
        join("ibox_AX8629", false);
        assertEquals("2", CacheUtils.getString("radarType"));
        download(RadarUpdateActivity.class, 0);
        // The server file has the radar type after "radar" and the version 311, while the cache
        // name has neither the type nor that version and uses 301.
        assertArrayEquals(Brand.file(DL + "AX8629/radar2AX8629311.zip"), cached("radaribox_AX8629301.zip"));
        download(FirmwareUpdateActivity.class, 0);
        assertArrayEquals(Brand.file(DL + "AX8629/romAX8629101.zip"), cached("romibox_AX8629101.zip"));
        download(DataUpdateActivity.class, 0);
        cached("dataibox_AX8629201.zip");
        // The audio download (type 1) is not checked here; its cached file is what the single
        // upload below must carry.
        download(DataUpdateActivity.class, 1);

        // an 8629 camera takes the whole file in one upload
        CameraWifi.join(Screens.app());
        Screens.internet(false);
        // The send screen is opened directly with type 2 and type2 1, the audio case, with no
        // connect screen in between.
        open(UpdateDataDeviceActivity.class, 2, 1);
        UpdataDeviceSuccessActivity done = Screens.follow(10000);
        Screens.idleUntil(() -> Camera.uploads.containsKey("upload"), 5000); // the body is all sent before the camera stores it
        assertArrayEquals(cached("audioibox_AX8629401.bin"), Camera.uploads.get("upload"));
        // No part lines means the file went in one upload, not in chunks.
        assertTrue(parts().isEmpty());
        assertEquals(2, done.getIntent().getIntExtra("type", 0));
        assertEquals(1, done.getIntent().getIntExtra("type2", 0));
    }

    @Test
    public void camera192722GetsPlatformThenSmallChunksAndA207ChunkIsResent() throws Exception {
        join("ibox_AX1", true);
        download(DataUpdateActivity.class, 0);
        CameraWifi.join2(Screens.app());
        Screens.internet(false);
        // A single 207 makes the first chunk be sent twice, which is why parts 0 and 1 are equal.
        Camera.fwReplies.add("207\n");
        open(UpdateDataDeviceActivity.class, 2, 0);
        Screens.follow(30000);
        // The platform request must come before the edogdata query in the camera's log.
        assertTrue(Camera.log.indexOf("GET /cgi-bin/Config.cgi?action=set&property=platform&value=android")
                < Camera.log.indexOf("GET /cgi-bin/Config.cgi?action=get&property=Updata.edogdata"));
        byte[] data = cached("dataibox_AX1201.bin");
        assertArrayEquals(data, Camera.uploads.get("edogdata.bin"));
        List<String> parts = parts();
        // Chunks 000 to 149 are 150 sends of 8192 bytes each, 1,228,800 bytes in all; the resent
        // first chunk makes 151 lines.
        assertEquals(151, parts.size());
        assertEquals(List.of("part edogdata.bin000 8192", "part edogdata.bin000 8192", "part edogdata.bin149end 8192"),
                List.of(parts.get(0), parts.get(1), parts.get(150)));
    }

    @Test
    public void noReplyIn20sShowsTransferFailed() {
        join("ibox_AX1", false);
        download(FirmwareUpdateActivity.class, 0);
        CameraWifi.join(Screens.app());
        Screens.internet(false);
        // While fwHold is set the camera holds its reply. After the POST is logged, 20 s of looper
        // time are enough for the screen to give up.
        Camera.fwHold.set(true);
        UpdateDataDeviceActivity send = open(UpdateDataDeviceActivity.class, 1, 0);
        Screens.idleUntil(() -> Camera.log.contains("POST /cgi-bin/FWupload.cgi"), 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(send.getTishiDialog().isShowing());
        assertEquals(send.getString(R.string.transfer_failed_please_try_again), dialogText(R.id.tv_content));
        Camera.fwHold.set(false);
        // Releasing the hold lets the held request finish, and its part line then appears in the
        // log.
        Screens.idleUntil(() -> !parts().isEmpty(), 5000);
    }

    @Test
    public void aChunkThatCannotBeWrittenEndsTheTransferAsFailed() throws Exception {
        // the first of three chunks, then a single (last) chunk
        String[] chunks = {"SD_CarDV.bin000", "SD_CarDV.bin000end"};
        // 200000 bytes split into 98304 + 98304 + 3392, so the first chunk is named without "end".
        // 1000 bytes fit in a single chunk, named with "end".
        int[] sizes = {200000, 1000};
        for (int k = 0; k < 2; k++) {
            packageOnPhone("ibox_AX1", false, "romibox_AX1101.bin", sizes[k]);
            assertTrue(new File(FileUtils.Companion.createTmpFile(), chunks[k]).mkdir()); // a folder in the chunk file's place
            UpdateDataDeviceActivity send = open(UpdateDataDeviceActivity.class, 1, 0);
            Screens.idleUntil(() -> failedShown(send), 5000);
            // Half a second more of real time shows that the failure starts no screen and logs no
            // part.
            Screens.idleFor(500);
            assertNull(Screens.nextStarted());
            assertTrue(parts().isEmpty());
        }
    }

    @Test
    public void cameraGoneDuringTheSendShowsTransferFailedWithoutCrashing() throws Exception {
        packageOnPhone("ibox_AX1", true, "dataibox_AX1201.bin", 1000); // 192.72.2.x: the platform is set first
        // The camera's Wi-Fi goes away after the package is in place, so the send meets no camera.
        CameraWifi.off(Screens.app());
        UpdateDataDeviceActivity[] send = new UpdateDataDeviceActivity[1];
        // null means no thread left an uncaught throwable while the screen ran and failed.
        assertNull(Screens.uncaught(() -> {
            send[0] = open(UpdateDataDeviceActivity.class, 2, 0);
            Screens.idleUntil(() -> send[0].getHandler().hasMessages(1), 10000); // the only chunk is being sent, after 2 s
            // Each round moves the looper one second and then pumps 20 ms of real time: 21 rounds
            // pass more than 20 s of looper time.
            for (int second = 0; second < 21; second++) { // the phone keeps trying meanwhile
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Screens.idleFor(20);
            }
        }));
        assertTrue(failedShown(send[0]));
        assertNull(Screens.nextStarted());
    }

    @Test
    public void anUnansweredSingleUploadShowsTransferFailed() throws Exception {
        packageOnPhone("ibox_AX8629", false, "audioibox_AX8629401.bin", 1000);
        Camera.fwHold.set(true);
        UpdateDataDeviceActivity send = open(UpdateDataDeviceActivity.class, 2, 1);
        Screens.idleUntil(() -> failedShown(send), 20000); // the phone gives up after 10 s
        // The bar reads 100 even though the transfer failed, and no success screen is started.
        assertEquals(100, send.getBinding().pb.getProgress());
        assertNull(Screens.nextStarted());
        Camera.fwHold.set(false);
    }

    @Test
    public void successScreenShowsVersionLowersBadgeAndAsksForRatingEveryThirdVisit() throws Exception {
        join("ibox_AX1", false);
        NetHelper.pathJson(null);
        Screens.idleUntil(() -> CacheUtils.getString("config") != null, 5000);
        // MainActivity is launched once and the start queue is drained, so each case can expect
        // exactly the home class next.
        Activity home = Screens.launch(new Intent(Screens.app(), com.alnenex.app.activity.MainActivity.class));
        Screens.idleUntil(() -> true, 0);
        while (Screens.nextStarted() != null) ;
        String[][] cases = {{"10", "user_ota_update", "firmware_version", "V1.0.1", "dvrRom", "101"},
                {"20", "user_data_update", "data_version", "D2.0.1", "dataRom", "201"},
                {"21", "user_audio_update", "audio_version", "A4.0.1", "audio", "401"},
                {"22", "user_resource_update", "resource_version", "S5.0.1", "resource", "501"},
                {"30", "update_rader", "rader_version", "R3.0.1", "radar", "301"}};
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i];
            // The two digits of the case code become type and type2: "21" gives type 2 and type2
            // 1, the audio case.
            UpdataDeviceSuccessActivity s = open(UpdataDeviceSuccessActivity.class, c[0].charAt(0) - '0', c[0].charAt(1) - '0');
            Screens.idleUntil(() -> true, 0);
            assertEquals(s.getString(R.string.class.getField(c[1]).getInt(null)), s.rtBinding.title.tvCenter.getText().toString());
            assertEquals(s.getString(R.string.class.getField(c[2]).getInt(null)) + c[3], text(s, R.id.tv_version_name));
            // The success screen stores the new code under kind + "VersionCode": audioVersionCode
            // becomes 401.
            assertEquals(Integer.parseInt(c[5]), CacheUtils.getInt(Screens.app(), c[4] + "VersionCode"));
            // Of i from 0 to 4, only i = 2 satisfies i % 3 == 2, so the rating dialog shows on the
            // third visit alone, with the like text.
            assertEquals(i % 3 == 2, s.getTishiDialog() != null && s.getTishiDialog().isShowing());
            if (i == 2) assertEquals(s.getString(R.string.like), dialogText(R.id.tv_content));
            // Back leaves the first four screens and the sure button leaves the last; both must
            // start the home class again.
            if (i < 4) s.onKeyUp(android.view.KeyEvent.KEYCODE_BACK, null);
            else s.findViewById(R.id.tv_sure).performClick();
            started(home.getClass());
        }
        // the one home comes back instead of a second one above the update screens
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.getPackageManager().getActivityInfo(home.getComponentName(), 0).launchMode);
    }

    @Test
    public void connectScreenWaitsForCameraThenSendsOrLeadsToUpgradeMenu() throws Exception {
        join("ibox_AX1", false);
        download(FirmwareUpdateActivity.class, 0);
        ConnectDeviceActivity c = open(ConnectDeviceActivity.class, 1, 0);
        // Next stays off until the camera's Wi-Fi is joined and its name is shown with the
        // cur_wifi label.
        assertFalse(c.getBinding().tvNext.isEnabled());
        CameraWifi.join(Screens.app());
        Screens.idleUntil(() -> c.getBinding().tvNext.isEnabled() && text(c, R.id.tv_wifi_name).length() > 0, 5000);
        assertEquals(c.getString(R.string.cur_wifi) + "DVR-AX1", text(c, R.id.tv_wifi_name));
        // An SD state of ERROR stops the send with no_card. Switching it to READY lets the same
        // button start sending with type 1.
        Camera.setSd("ERROR");
        c.getBinding().tvNext.performClick();
        Screens.idleUntil(() -> toast().equals(c.getString(R.string.no_card)), 5000);
        Camera.setSd("READY");
        c.getBinding().tvNext.performClick();
        assertEquals(1, started(UpdateDataDeviceActivity.class).getIntExtra("type", 0));

        // Sending audio (type 2, type2 1) from this screen brings the model_not_match_redownload
        // dialog, whose sure button returns to the upgrade menu.
        ConnectDeviceActivity c2 = open(ConnectDeviceActivity.class, 2, 1);
        c2.getBinding().tvNext.performClick();
        assertEquals(c2.getString(R.string.model_not_match_redownload), dialogText(R.id.tv_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        started(DeviceUpgradActivity.class);
    }
}
