/*
 * Checks that touches on a shown keypad become key presses sent to the engine, and that a hidden
 * keypad leaves touches as plain touch-downs.
 */
package com.qualero;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;

public class KeypadTest extends RunningGame {

    /**
     * Returns the centre of the key at index key, in the order Keypad adds them: 0 LEFT, 2 UP, 4
     * A.
     */
    private int[] middleOf(int key) {
        Keypad.Key view = main.padController.keys.get(key);
        return new int[] {(view.getLeft() + view.getRight()) / 2, (view.getTop() + view.getBottom()) / 2};
    }

    @Test
    public void keysPressedAndReleasedWithOneOrTwoFingers() {
        main.handleCommand("showkeypad");
        idle(0);
        int[] left = middleOf(0);
        int[] a = middleOf(4);
        touch(MotionEvent.ACTION_DOWN, 0, left[0], left[1]);
        touch(MotionEvent.ACTION_POINTER_DOWN, 1, left[0], left[1], a[0], a[1]);
        touch(MotionEvent.ACTION_POINTER_UP, 1, left[0], left[1], a[0], a[1]);
        touch(MotionEvent.ACTION_UP, 0, left[0], left[1]);
        // A touch away from every key, after both keys are released, reaches the engine as code 1,
        // a touch-down at 5, 5.
        touch(MotionEvent.ACTION_DOWN, 0, 5, 5);
        int l = KeyEvent.KEYCODE_DPAD_LEFT;
        int b = KeyEvent.KEYCODE_BUTTON_A;
        assertEquals(Arrays.asList("s 4 " + l + " 1", "s 4 " + b + " 1", "s 4 " + b + " 0", "s 4 " + l + " 0", "s 1 5 5"),
            engineLog());
    }

    @Test
    public void hiddenKeypadLeavesTouchesToTheEngine() {
        main.handleCommand("showkeypad");
        main.handleCommand("hidekeypad");
        idle(0);
        int[] up = middleOf(2);
        touch(MotionEvent.ACTION_DOWN, 0, up[0], up[1]);
        assertEquals(Arrays.asList("s 1 " + up[0] + " " + up[1]), engineLog());
    }
}
