/*
 * Helpers that drive the app under Robolectric on the JVM. They set the network state that
 * ConnectivityManager reports, pump the main looper against the wall clock so worker threads can
 * answer, pick up and launch the activities the app starts, catch throwables left on other
 * threads, and render a window to PNG. idleUntil is the core loop: idleFor and started build on
 * it, and follow chains started into launch. The only state these helpers use is Robolectric's
 * shadows for the current application and the JVM-wide default uncaught handler.
 */
package com.alnenex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Runs the app's screens the way the phone does: starts what the app starts, waits for its requests, takes pictures. */
public final class Screens {
    private Screens() {}

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Whether the active network has validated internet access (off on the camera's own Wi-Fi). */
    public static void internet(boolean validated) {
        // Only the active network's capabilities are replaced. A fresh capability set holds
        // nothing, so passing false leaves the network without NET_CAPABILITY_VALIDATED.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Runs the main looper until the condition holds, while workers answer; its clock moves on with the real
     * time (at least 25 ms a round), so the app's timeouts weigh the workers' real speed.
     */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
        // end is the wall-clock deadline. last marks the start of the previous round, so the
        // looper's clock can follow the real time that has passed.
        long end = System.currentTimeMillis() + timeoutMs, last = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            // The looper clock moves by the real gap since the last round, but never by less than
            // 25 ms. A worker reply that took 300 ms of real time moves the looper 300 ms, so
            // posted delays fire in step with the workers. A 3 ms gap still moves it 25 ms.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(25, now - last)));
            last = now;
            // The condition is checked only after idling, so a timeout of 0 still runs one full
            // round and returns if the condition then holds.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // The short real sleep gives worker threads time to post their results before the
                // next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper for ms of real time, while workers answer. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The extra second keeps idleUntil's own deadline from expiring before ms of real time
        // have passed and the condition turns true.
        idleUntil(() -> System.currentTimeMillis() >= end, ms + 1000);
    }

    /** The activity the app started last, or null. */
    public static Intent nextStarted() {
        // Each call consumes one queued intent, so repeated calls walk through everything started
        // and end with null. The drain loops in the tests rely on this.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The activity class is resolved from the intent's component name, so the intent must
            // name a component.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, and makes it visible
            // before it is returned.
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the app to start an activity and returns what it started. */
    public static Intent started(long timeoutMs) {
        Intent[] next = new Intent[1];
        // The one-element array keeps the intent that the condition consumed. Calling nextStarted
        // again afterwards would lose it.
        idleUntil(() -> (next[0] = nextStarted()) != null, timeoutMs);
        return next[0];
    }

    /** Waits for the app to start an activity, then launches it. */
    public static <T extends Activity> T follow(long timeoutMs) {
        return launch(started(timeoutMs));
    }

    /** Runs the step and returns what it left uncaught on another thread (on a phone that ends the app), or null. */
    public static Throwable uncaught(Runnable step) {
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is process-wide and only the last throwable is kept. The previous handler is
        // restored in finally even when the step itself throws.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            step.run();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        return crash[0];
    }

    /** Draws the activity's window into a PNG file. */
    public static File shot(Activity a, File out) throws IOException {
        View root = a.getWindow().getDecorView();
        // A window that was never laid out reports a width and height of 0. In that case it is
        // measured and laid out at exactly 720 by 1280 pixels so there is something to draw.
        int w = root.getWidth(), h = root.getHeight();
        if (w == 0 || h == 0) {
            w = 720;
            h = 1280;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // mkdirs creates the target folder on first use, so out must have a parent directory.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
