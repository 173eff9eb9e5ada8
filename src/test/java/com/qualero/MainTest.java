/*
 * Checks main's start-up and its paths to the engine and the platform. It covers landscape full
 * screen with a screen-sized buffer, and touches and lifecycle calls logged as engine codes. It
 * also covers stored values, the "url" command, and hiding the window in the wrong orientation.
 */
package com.qualero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class MainTest extends RunningGame {

    @Test
    public void startsFullScreenLandscapeWithTheBufferHandedToTheEngine() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Bitmap buffer = main.gameView.getBuffer();
        assertEquals(dm.widthPixels, buffer.getWidth());
        assertEquals(dm.heightPixels, buffer.getHeight());
        assertTrue(dm.widthPixels > dm.heightPixels);
        // The engine erases the buffer to a colour with blue in it when main hands it over. A zero
        // here would mean the buffer never reached the engine.
        assertTrue(Color.blue(buffer.getPixel(dm.widthPixels / 2, dm.heightPixels / 2)) > 0);
        assertEquals(View.INVISIBLE, main.padController.keys.get(0).getVisibility());

        // After 59 s no b dialog shows yet. After 121 s more, 180 s in all, one is showing.
        idle(59_000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.umeng.b);
        idle(121_000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.umeng.b);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void touchesReachTheEngine() {
        touch(MotionEvent.ACTION_DOWN, 0, 100, 80);
        touch(MotionEvent.ACTION_MOVE, 0, 120, 90);
        touch(MotionEvent.ACTION_UP, 0, 120, 90);
        // Engine codes: 1 down, 3 move, 2 up, each with the touch position.
        assertEquals(Arrays.asList("s 1 100 80", "s 3 120 90", "s 2 120 90"), engineLog());
        // The engine paints a 16-pixel yellow square centred on each down and move point, so the
        // last move point is yellow.
        assertEquals(Color.YELLOW, main.gameView.getBuffer().getPixel(120, 90));
    }

    @Test
    public void lifecycleReachesTheEngineAndAnalytics() {
        controller.pause().resume();
        activity.onWindowFocusChanged(false);
        activity.onWindowFocusChanged(true);
        controller.pause().stop().destroy();
        // Pause sends 5 and resume sends 6. Losing focus sends another 5 and regaining it sends 6.
        // The final pause sends 5 and destroy sends 7, so stop sends nothing.
        assertEquals(Arrays.asList("s 5 0 0", "s 6 0 0", "s 5 0 0", "s 6 0 0", "s 5 0 0", "s 7 0 0"), engineLog());
        assertEquals(3, ShadowLog.getLogsForTag("analytics").size());
    }

    @Test
    public void storedValuesAreKeptPerFileAndKey() {
        main.setStoredValue("save", "level", "3");
        assertEquals("3", main.getStoredValue("save", "level"));
        // A key missing from its file, or a file never written, reads as the empty string.
        assertEquals("", main.getStoredValue("other", "level"));
        assertEquals("", main.getStoredValue("save", "score"));
    }

    @Test
    public void urlCommandOpensIt() {
        main.handleCommandWithValue("url", "https://example.com/game");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/game", intent.getDataString());
    }

    @Test
    public void theOppositeOrientationHidesTheWindow() {
        ReflectionHelpers.setField(activity, "mVisibleFromServer", true); // the system shows the window at resume
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        assertEquals(View.INVISIBLE, activity.getWindow().getDecorView().getVisibility());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        assertEquals(View.VISIBLE, activity.getWindow().getDecorView().getVisibility());
        // With landscape false, the same landscape configuration now counts as the wrong
        // orientation and hides the window.
        activity.landscape = false;
        controller.configurationChange(config);
        assertEquals(View.INVISIBLE, activity.getWindow().getDecorView().getVisibility());
    }
}
