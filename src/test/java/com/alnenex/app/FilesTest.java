/*
 * Robolectric tests that walk from the home tab into the camera and phone file screens and check
 * listing, paging, selection, download, delete and playback against the files under Camera.root()
 * and the requests in Camera.log. Every test starts with the phone on the camera's Wi-Fi and
 * internet off. fileManager opens home and follows its file button. open clicks an entry there and
 * builds the activity from the intent that click recorded, since that intent is not run on its
 * own. page then waits for the wanted front or rear fragment before the list is inspected.
 */
package com.alnenex.app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnenex.app.activity.*;
import com.alnenex.app.base.BaseActivity;
import com.alnenex.app.entity.NoteBean;
import com.alnenex.app.fragment.EventFileFragment;
import com.alnenex.app.utils.CacheUtils;
import com.alnenex.standins.Camera;
import com.alnenex.standins.CameraWifi;
import com.alnenex.standins.StandIns;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    @Rule public StandIns.Rule standIns = new StandIns.Rule();

    @Before
    public void onCameraWifi() {
        CameraWifi.join(Screens.app());
        Screens.internet(false);
    }

    /** Home, once it has read the camera's brand, then its file button. */
    private static Activity fileManager() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The brand is the first comma-separated field of the camera's firmware setting. The file
        // button is pressed only after home has cached it, since which entries show depends on the
        // brand.
        String brand = Camera.settings.get(Camera.FW).split(",")[0];
        Screens.idleUntil(() -> brand.equals(CacheUtils.getString("brand")), 5000);
        home.findViewById(R.id.rb_file).performClick();
        return Screens.follow(3000);
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<BaseActivity> open(int entry) throws Exception {
        fileManager().findViewById(entry).performClick();
        Intent next = Screens.nextStarted();
        // Class.forName on the recorded component name gives the activity class, and it is built
        // with the same intent so its extras reach it.
        return Robolectric.buildActivity((Class<BaseActivity>) Class.forName(next.getComponent().getClassName()), next).setup();
    }

    /** The page (0 front, 1 rear) of a camera list, once filled if asked. */
    private static EventFileFragment page(Activity a, int index, boolean filled) {
        // A one-element array lets the lambda hand the fragment out. The loop rescans on every
        // poll, so a fragment added after the first check is still found.
        EventFileFragment[] f = new EventFileFragment[1];
        Screens.idleUntil(() -> {
            for (Fragment x : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
                if (x instanceof EventFileFragment && x.getArguments().getInt("index") == index) f[0] = (EventFileFragment) x;
            // Filled means at least one entry and no pull refresh running. With filled false, a
            // page that stays empty is accepted too.
            return f[0] != null && (!filled || !f[0].getList().isEmpty() && !f[0].getBinding().slv.isPullRefreshing());
        }, 5000);
        return f[0];
    }

    /** Dates and file names, as the rows show them. */
    private static List<String> shown(EventFileFragment f) {
        List<String> out = new ArrayList<>();
        // Title rows contribute their time and file rows their name cut after the last slash. When
        // there is no slash, lastIndexOf gives -1, and -1 + 1 = 0 keeps the name whole.
        for (NoteBean b : f.getList()) out.add(b.isTitleType() ? b.getTime() : b.getName().substring(b.getName().lastIndexOf('/') + 1));
        return out;
    }

    private static ListView rows(EventFileFragment f) {
        return f.getBinding().slv.getRefreshableView();
    }

    private static TextView footer(EventFileFragment f) {
        return rows(f).findViewById(R.id.pull_to_load_footer_hint_textview);
    }

    private static void pullDown(EventFileFragment f) {
        View v = f.getBinding().slv;
        // The drag goes down at y 10, moves through 10, 40 and 1500, and lifts at 1500: one long
        // downward drag starting at the top of the list.
        int[] ys = {10, 40, 1500};
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int y : ys) v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, ys[2], 0));
    }

    private static boolean logged(String part) {
        // Streams over a copy of Camera.log rather than the live list.
        return new ArrayList<>(Camera.log).stream().anyMatch(s -> s.contains(part));
    }

    private static File sd(String name) {
        return Camera.root().resolve("SD/" + name).toFile();
    }

    private static File saved(String folder, String name) {
        return new File(new File(Screens.app().getCacheDir(), folder), name);
    }

    private static void title(BaseActivity a, boolean right) {
        (right ? a.rtBinding.title.tvRight : a.rtBinding.title.ivLeft).performClick();
    }

    @Test
    public void fileManagerOpensCameraListsOnCameraWifiElseWifiSettingsAndPhoneFilesAlways() {
        Activity fm = fileManager();
        int[] ids = {R.id.ll_video_file, R.id.ll_g_sensor, R.id.ll_event_file, R.id.ll_photo_file, R.id.ll_local_photo, R.id.ll_local_video};
        Class<?>[] screens = {DeviceVideoFileActivity.class, GSensorFileActivity.class, EventFileActivity.class, PhotoFileActivity.class,
                LocalPhotoActivity.class, LocalVideoActivity.class};
        // Camera entries show on the camera's Wi-Fi. The two arrays are paired by index, each
        // entry with the screen it must start.
        assertEquals(View.VISIBLE, fm.findViewById(R.id.ll_dvr).getVisibility());
        for (int i = 0; i < ids.length; i++) {
            fm.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), Screens.nextStarted().getComponent().getClassName());
        }
        // Off the camera's Wi-Fi a camera entry opens the system Wi-Fi settings, while phone-file
        // entries still open their screens.
        CameraWifi.leave(Screens.app());
        fm.findViewById(R.id.ll_event_file).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, Screens.nextStarted().getAction());
        fm.findViewById(R.id.ll_local_video).performClick();
        assertEquals(LocalVideoActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void nodvBrandOr19272_2AddressHidesCameraEntries() {
        // A firmware name ending in nodv hides the camera block. So does joining through
        // CameraWifi.join2 with the plain brand, which also hides the title.
        Camera.setFw(0, "AX1nodv");
        assertEquals(View.GONE, fileManager().findViewById(R.id.ll_dvr).getVisibility());
        Camera.setFw(0, "AX1");
        CameraWifi.join2(Screens.app());
        Activity fm = fileManager();
        assertEquals(View.GONE, fm.findViewById(R.id.ll_dvr).getVisibility());
        assertEquals(View.GONE, fm.findViewById(R.id.tv_title).getVisibility());
    }

    @Test
    public void videoListShowsFrontAndRearPagesSelectsDownloadsDeletesAndPlays() throws Exception {
        ActivityController<BaseActivity> c = open(R.id.ll_video_file);
        BaseActivity a = c.get();
        EventFileFragment front = page(a, 0, true);
        // The list screen sends the playback-enter command, and the first directory request asks
        // for ten files from offset 0.
        Screens.idleUntil(() -> logged("property=Playback&value=enter"), 3000);
        assertTrue(logged("action=dir&property=Normal&format=all&backward=1&count=10&from=0"));
        assertEquals("20240103_191100_F.MP4", ((TextView) rows(front).getChildAt(1).findViewById(R.id.tv_name)).getText());
        ListView l = rows(front);
        // Scrolls a screenful at a time, at most 20 times, until the last row shows. It then sends
        // IDLE by hand, which fires the footer's scroll load.
        for (int i = 0; i < 20 && l.getLastVisiblePosition() < l.getCount() - 1; i++) l.scrollListBy(l.getHeight());
        front.getBinding().slv.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Screens.idleUntil(() -> front.getList().size() == 15, 5000);
        // The second request starts at offset 10, right after the first page of ten, and the list
        // grows to 15 entries.
        assertTrue(logged("action=dir&property=Normal&format=all&backward=1&count=10&from=10"));

        a.findViewById(R.id.tv_later_record).performClick();
        EventFileFragment rear = page(a, 1, true);
        // Rear entries are grouped newest day first, each date title followed by that day's files.
        assertEquals(List.of("2024-01-03", "20240103_100200_R.MP4", "2024-01-02", "20240102_090100_R.MP4", "2024-01-01", "20240101_080000_R.MP4"), shown(rear));
        title(a, true);
        Screens.idleUntil(() -> true, 0);
        // In select mode the right title reads Cancel, the front tab is locked and file rows show
        // their checkbox.
        assertEquals(a.getString(R.string.label_cancel), a.rtBinding.title.tvRight.getText());
        assertFalse(a.findViewById(R.id.tv_front_record).isEnabled());
        assertEquals(View.VISIBLE, rows(rear).getChildAt(1).findViewById(R.id.cb).getVisibility());
        // In select mode the left title selects every entry, title rows included.
        title(a, false);
        assertTrue(rear.getList().stream().allMatch(NoteBean::isSelected));
        rear.getBinding().rlDownload.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        File got = saved("Movies", "20240101_080000_R.MP4");
        // Download shows a progress dialog and copies the selected video byte for byte into the
        // Movies folder of the app cache.
        Screens.idleUntil(() -> got.exists() && !ShadowDialog.getLatestDialog().isShowing(), 5000);
        assertArrayEquals(Files.readAllBytes(sd("Normal/R/20240101_080000_R.MP4").toPath()), Files.readAllBytes(got.toPath()));

        // Row 1 is clicked and deleted. The file leaves the card, its date title goes with it, and
        // 6 entries drop to 4 with the next date first.
        rows(rear).performItemClick(null, 1, 0);
        rear.getBinding().rlDelete.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Screens.idleUntil(() -> rear.getList().size() == 4, 5000);
        assertFalse(sd("Normal/R/20240103_100200_R.MP4").exists());
        assertEquals("2024-01-02", shown(rear).get(0));

        // After select mode ends, a row click plays the camera file through a view intent instead
        // of selecting it.
        title(a, true);
        rows(rear).performItemClick(null, 1, 0);
        Intent play = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW + " http://127.0.0.2/SD/Normal/R/20240102_090100_R.MP4", play.getAction() + " " + play.getDataString());
        c.pause().resume();
        // The log is cleared after a pause-resume cycle, so only the next pause's playback-exit
        // command can satisfy the wait.
        Camera.log.clear();
        c.pause();
        Screens.idleUntil(() -> logged("property=Playback&value=exit"), 3000);
    }

    @Test
    public void cameraListsSelectAfterRecreationAndPauseWithTheCameraGone() throws Exception {
        // For each camera list, select mode must still work after recreation, and pausing after
        // the camera network is switched off must throw nothing within half a second.
        for (int entry : new int[]{R.id.ll_video_file, R.id.ll_g_sensor, R.id.ll_event_file, R.id.ll_photo_file}) {
            ActivityController<BaseActivity> c = open(entry);
            page(c.get(), 0, true);
            BaseActivity a = c.recreate().get();
            page(a, 0, true);
            title(a, true);
            assertEquals(a.getString(R.string.label_cancel), a.rtBinding.title.tvRight.getText());
            CameraWifi.off(Screens.app());
            assertNull(Screens.uncaught(() -> {
                c.pause();
                Screens.idleFor(500);
            }));
            CameraWifi.join(Screens.app());
        }
    }

    @Test
    public void listsSkipEmptyFilesGroupByDateEndBelowTenRefreshOnPullAndOpenPhotos() throws Exception {
        // A zero-byte video on the card must not appear in the G-sensor list.
        Files.write(sd("Parking/F/20240104_120000_F.MP4").toPath(), new byte[0]);
        EventFileFragment f = page(open(R.id.ll_g_sensor).get(), 0, true);
        assertEquals(List.of("2024-01-03", "20240103_100200_F.MP4", "2024-01-02", "20240102_090100_F.MP4", "2024-01-01", "20240101_080000_F.MP4"), shown(f));
        // With fewer than ten files, pull loading is off and the footer shows the no-more-data
        // text.
        assertFalse(f.getBinding().slv.isPullLoadEnabled());
        assertEquals(f.getString(R.string.pushmsg_center_no_more_msg), footer(f).getText());

        // Empties the rear photo folder so the rear page has no data later.
        for (File r : sd("Photo/R").listFiles()) r.delete();
        BaseActivity a = open(R.id.ll_photo_file).get();
        f = page(a, 0, true);
        assertEquals(List.of("2024-01-03", "20240103_100200_F.JPG", "2024-01-02", "20240102_090100_F.JPG",
                "2024-01-01", "20240101_110300_F.JPG", "20240101_080000_F.JPG"), shown(f));
        // A new photo copied from an existing one appears at the top under its own date title
        // after the pull-down refresh.
        Files.write(sd("Photo/F/20240105_070000_F.JPG").toPath(), Files.readAllBytes(sd("Photo/F/20240101_080000_F.JPG").toPath()));
        pullDown(f);
        EventFileFragment g = f;
        Screens.idleUntil(() -> shown(g).subList(0, 2).equals(List.of("2024-01-05", "20240105_070000_F.JPG")), 5000);
        // Row 1 is now the new photo, opened as an image/jpeg view intent.
        rows(f).performItemClick(null, 1, 0);
        Intent view = Screens.nextStarted();
        assertEquals("http://127.0.0.2/SD/Photo/F/20240105_070000_F.JPG", view.getDataString());
        assertEquals("image/jpeg", view.getType());

        a.findViewById(R.id.tv_later_record).performClick();
        // The empty rear page is read unfilled. It must send the rear directory request and show
        // the pull-down hint that setNoData sets, and its select button must be disabled.
        Screens.idleUntil(() -> logged("action=reardir&property=Photo") && footer(page(a, 1, false)).getText().toString()
                .equals(a.getString(R.string.pushmsg_center_pull_down_text)), 5000);
        assertFalse(a.rtBinding.title.tvRight.isEnabled());
    }

    @Test
    public void deleteKeepsProtectedFileWithToastAndSecondDownloadAsksBeforeOverwriting() throws Exception {
        BaseActivity a = open(R.id.ll_event_file).get();
        a.findViewById(R.id.tv_later_record).performClick();
        // Rear event list: enter select mode, select all, then delete.
        EventFileFragment f = page(a, 1, true);
        title(a, true);
        title(a, false);
        f.getBinding().rlDelete.performClick();
        // A toast reports protected files. Only that file and its date title stay listed, and the
        // other file is gone from the card.
        Screens.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
        assertEquals(a.getString(R.string.some_files_protected), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("2024-01-01", "20240101_080000_R.MP4"), shown(f));
        assertTrue(sd("Event/R/20240101_080000_R.MP4").exists());
        assertFalse(sd("Event/R/20240102_090100_R.MP4").exists());

        File got = saved("Movies", "20240101_080000_R.MP4");
        rows(f).performItemClick(null, 1, 0);
        f.getBinding().rlDownload.performClick();
        Screens.idleUntil(() -> got.exists() && !ShadowDialog.getLatestDialog().isShowing(), 5000);
        // Overwriting the saved copy with one byte makes it differ, so the second download asks
        // first. Confirming brings the copy back to the card file's length.
        Files.write(got.toPath(), new byte[1]);
        rows(f).performItemClick(null, 1, 0);
        f.getBinding().rlDownload.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.file_already_exists_overwrite), org.robolectric.Shadows.shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(() -> got.length() == sd("Event/R/20240101_080000_R.MP4").length(), 5000);
    }

    @Test
    public void playerFetchesCameraVideoToTempThenPlaysTheCachedCopy() throws Exception {
        Camera.setFw(0, "8629AX1");
        BaseActivity a = open(R.id.ll_event_file).get();
        // With this firmware name the event row starts the player with a thumbnail extra. The
        // video is fetched into the cache temp folder before it plays.
        rows(page(a, 0, true)).performItemClick(null, 1, 0);
        Intent play = Screens.nextStarted();
        assertEquals("http://127.0.0.2/thumb/Event/F/20240103_191100_F.MP4", play.getStringExtra("thumb"));
        File temp = saved("temp", "20240103_191100_F.MP4"), video = sd("Event/F/20240103_191100_F.MP4"), gone = sd("gone.MP4");
        video.renameTo(gone); // the camera answers 404: nothing is kept, and the next open fetches again
        Screens.launch(play);
        Screens.idleUntil(() -> logged("/SD/Event"), 5000);
        Screens.idleFor(500);
        // After the failed fetch no temp file is left behind.
        assertFalse(temp.exists());
        gone.renameTo(video);
        PlayerActivity p = Screens.launch(play);
        // Once the video is back, the player's data source becomes the temp file, whose bytes must
        // match the card's.
        Screens.idleUntil(() -> p.getBinding().video.jzDataSource != null
                && temp.getPath().equals(p.getBinding().video.jzDataSource.getCurrentUrl()), 5000);
        assertArrayEquals(Files.readAllBytes(sd("Event/F/20240103_191100_F.MP4").toPath()), Files.readAllBytes(temp.toPath()));
        Camera.log.clear();
        // A second player on the same intent plays the cached copy at once, without a new card
        // request, and pausing it keeps the copy.
        ActivityController<PlayerActivity> again = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        assertEquals(temp.getPath(), again.get().getBinding().video.jzDataSource.getCurrentUrl());
        again.pause();
        assertTrue(temp.exists());
        assertFalse(logged("/SD/Event"));
    }

    @Test
    public void phoneVideoPlaysDirectlyAndTheTempCacheKeepsTen() throws Exception {
        // saved with an empty name gives the temp folder itself.
        File temp = saved("temp", ""), video = saved("Movies", "clip.mp4");
        temp.mkdirs();
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[2048]);
        // Eleven temp files, each one second newer than the previous, so 0.mp4 is the oldest.
        for (int i = 0; i < 11; i++) {
            new File(temp, i + ".mp4").createNewFile();
            new File(temp, i + ".mp4").setLastModified(1_700_000_000_000L + i * 1000L);
        }
        BaseActivity list = open(R.id.ll_local_video).get();
        ((ListView) list.findViewById(R.id.rv)).performItemClick(null, 0, 0);
        PlayerActivity p = Screens.launch(Screens.nextStarted());
        // A phone video plays from its own path, not through the temp folder.
        assertEquals(video.getPath(), p.getBinding().video.jzDataSource.getCurrentUrl());
        // Playing trims the temp folder: 11 files minus the oldest leaves 10.
        Screens.idleUntil(() -> !new File(temp, "0.mp4").exists(), 5000);
        assertEquals(10, temp.list().length);
    }

    @Test
    public void phonePhotosListOpenAndDeleteAfterConfirmationAndAnEmptyFolderShowsTheEmptyView() throws Exception {
        File a = saved("Pictures", "a.jpg"), b = saved("Pictures", "b.jpg");
        a.getParentFile().mkdirs();
        // a.jpg gets 1536 bytes, and 1536 / 1024 = 1.5, shown as 1.50 K. b.jpg keeps its current
        // time.
        Files.write(a.toPath(), new byte[1536]);
        Files.write(b.toPath(), new byte[10]);
        a.setLastModified(1_700_000_000_000L);
        BaseActivity photos = open(R.id.ll_local_photo).get();
        ListView rv = photos.findViewById(R.id.rv);
        Screens.idleUntil(() -> rv.getChildCount() == 2, 3000);
        // a.jpg, given the older time, is the second row.
        View row = rv.getChildAt(1);
        assertEquals("a.jpg", ((TextView) row.findViewById(R.id.tv_file_name)).getText());
        assertEquals(String.format("%.2f K", 1.5), ((TextView) row.findViewById(R.id.tv_file_size)).getText());
        // Only a prefix is checked, since the day of that timestamp shifts between time zones.
        assertTrue(((TextView) row.findViewById(R.id.tv_file_time)).getText().toString().startsWith("2023-11-1"));
        rv.performItemClick(null, 1, 0);
        assertEquals("image/*", Screens.nextStarted().getType());

        title(photos, true);
        rv.performItemClick(null, 1, 0);
        // Delete asks first. The file stays until the positive button is pressed, and only the
        // selected file goes.
        photos.findViewById(R.id.tv_delete).performClick();
        assertTrue(a.exists());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(() -> !a.exists(), 2000);
        assertTrue(b.exists());
        assertEquals(1, rv.getAdapter().getCount());

        // No videos were written, so the phone video list shows its empty view.
        BaseActivity videos = open(R.id.ll_local_video).get();
        assertEquals(View.VISIBLE, videos.findViewById(R.id.ll_empty).getVisibility());
    }
}
