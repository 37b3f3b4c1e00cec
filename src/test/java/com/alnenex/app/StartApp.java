/*
 * Launches the app from SplashActivity on the camera's Wi-Fi with internet unvalidated, follows
 * each activity the app starts within 5 s, and saves a PNG of every screen through Screens.shot.
 * NATIVE graphics mode makes the views draw real pixels, and the qualifiers fix a 360 by 640 dp
 * xhdpi screen.
 */
package com.alnenex.app;

import android.app.Activity;

import com.alnenex.app.activity.PermissionMsgActivity;
import com.alnenex.app.activity.SplashActivity;
import com.alnenex.standins.CameraWifi;
import com.alnenex.standins.StandIns;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Start"), not a test: starts the stand-ins, puts the phone on the camera's
 * Wi-Fi, launches the app from its launcher, lets the splash run, and saves a picture of each screen it
 * reaches in target/screens/, taps Agree on the notice screen of a first start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule public StandIns.Rule standIns = new StandIns.Rule();

    @Test
    public void start() throws Exception {
        CameraWifi.join(Screens.app());
        Screens.internet(false);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(screen);
        screen = Screens.follow(5000);
        show(screen);
        // The notice appears only on a first start. Tapping Agree there leads to one more screen,
        // which is pictured too.
        if (screen instanceof PermissionMsgActivity) {
            ((PermissionMsgActivity) screen).getBinding().tvAgree.performClick();
            screen = Screens.follow(5000);
            show(screen);
        }
    }

    private static void show(Activity screen) throws Exception {
        // A condition that always holds with timeout 0 runs exactly one looper round, flushing
        // pending posts before the picture is taken.
        Screens.idleUntil(() -> true, 0);
        String name = screen.getClass().getSimpleName();
        // Files are named after the activity's simple class name, so a screen reached twice
        // overwrites its earlier picture.
        File png = Screens.shot(screen, new File("target/screens/" + name + ".png"));
        System.out.println("Screen: " + name + " (" + png.getPath() + ")");
    }
}
