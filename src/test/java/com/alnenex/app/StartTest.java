/*
 * Tests the start flow on the camera's Wi-Fi. On a first start the splash leads to the notice;
 * Agree opens MainActivity and saves the choice, so a later splash goes straight home. Leaving the
 * splash with Back starts nothing.
 */
package com.alnenex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alnenex.app.activity.MainActivity;
import com.alnenex.app.activity.PermissionMsgActivity;
import com.alnenex.app.activity.SplashActivity;
import com.alnenex.app.utils.CacheUtils;
import com.alnenex.standins.CameraWifi;
import com.alnenex.standins.StandIns;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public StandIns.Rule standIns = new StandIns.Rule();

    @Before
    public void onCameraWifi() {
        CameraWifi.join(Screens.app());
        Screens.internet(false);
    }

    @Test
    public void firstStartShowsNoticeThenAgreeOpensHomeAndIsRemembered() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        PermissionMsgActivity notice = Screens.follow(5000);
        // The notice text must contain the terms string, checked through the binding of the
        // activity that follow returned.
        assertTrue(notice.getBinding().tvNoticeRead.getText().toString().contains(notice.getString(R.string.terms)));

        notice.getBinding().tvAgree.performClick();
        Activity home = Screens.follow(5000);
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(notice.isFinishing());
        // isShowPermission is read with a default of true, so false proves that Agree stored it.
        assertFalse(CacheUtils.getBoolean(Screens.app(), "isShowPermission", true));

        // A second splash in the same test sees the stored flag and skips the notice.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class, Screens.follow(5000).getClass());
    }

    @Test
    public void splashLeftWithBackOpensNothing() {
        Robolectric.buildActivity(SplashActivity.class).setup().get().onBackPressed();
        // Three seconds of looper time are run without the real-time pump, so anything the splash
        // posted with a shorter delay has had its chance to start an activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(Screens.nextStarted());
    }
}
