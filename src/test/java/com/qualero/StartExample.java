/*
 * Starts main under Robolectric and runs its first 1.1 seconds. It then saves target/screen.png,
 * the engine's buffer with the window's views drawn on top, and prints what it found.
 */
package com.qualero;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

/** Starts the game under Robolectric and writes what it shows to target/screen.png (README). */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(main.gameView).getFakeSurfaceHolder();
        // Calls surfaceCreated on every registered callback, so main's surface code runs as it
        // would on a device.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // 1.1 s passes the one-second mark at which AdsTest sees the banner added and the
        // full-screen ad started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        Bitmap buffer = main.gameView.getBuffer();
        View window = main.rootLayout;
        Bitmap layer = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(layer));
        Bitmap screen = buffer.copy(Bitmap.Config.ARGB_8888, true);
        // The game image lies under the views, so the views are drawn over a mutable copy of the
        // buffer. The result is the whole screen, and the engine's own buffer is left untouched.
        new Canvas(screen).drawBitmap(layer, 0, 0, null);
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getApplication().getClass().getName() + " and main: game buffer "
            + buffer.getWidth() + "x" + buffer.getHeight() + " handed to the engine, window " + window.getWidth() + "x"
            + window.getHeight() + ", keypad " + (main.padController.visible ? "shown" : "hidden") + ", banner "
            + (main.currentAd != null && main.currentAd.getParent() == main.rootLayout ? "at the top" : "missing")
            + ", interstitial opened " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        System.out.println("Wrote target/screen.png: the game buffer with the window drawn over it.");
    }
}
