/*
 * Base for the game's tests. Before each test it starts main through Robolectric's full setup and
 * then clears the log, so engineLog holds only what the test itself caused. idle advances the main
 * looper's clock so posted and delayed work runs. touch builds touch events with several fingers
 * and dispatches them to the activity.
 */
package com.qualero;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game started from the manifest, as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningGame {

    ActivityController<main> controller;
    main activity;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
        // Cleared after setup so the start-up's engine lines, such as the g call, stay out of
        // engineLog.
        ShadowLog.clear();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What the engine was told, one "s code x y" line an event. */
    static List<String> engineLog() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("engine")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** A touch with one finger at each x, y pair; the finger at index acts. */
    void touch(int action, int index, int... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            places[i] = new MotionEvent.PointerCoords();
            places[i].x = xy[2 * i];
            places[i].y = xy[2 * i + 1];
        }
        // The acting finger's index goes into the action's pointer-index bits, so
        // ACTION_POINTER_DOWN with index 1 names the second x, y pair. Down time and event time
        // are both 0.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
            count, fingers, places, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }
}
