/*
 * Checks the ways to a b dialog and out of the game. The "more" command, the Menu key and the exit
 * dialog's positive button each show the dialog. The neutral button and the "exit" command end
 * main once the dialog shown after them is closed.
 */
package com.qualero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class PromotionTest extends RunningGame {

    /**
     * Fails unless the latest dialog is a showing b, then returns it so the caller can close it.
     */
    private static Dialog promotion() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.umeng.b);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Sends Back straight to onKeyDown and returns the exit question it opens.
     */
    private AlertDialog askToExit() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to exit ?", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /** The exit flow shows the promotion or the offer wall; closing either ends main. */
    private void leave() {
        idle(0);
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown instanceof com.umeng.b) {
            shown.dismiss();
        } else {
            assertEquals("Offers", shadowOf((AlertDialog) shown).getTitle().toString());
            shown.cancel();
        }
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreCommandMenuKeyAndExitDialogShowThePromotion() {
        main.handleCommand("more");
        idle(0);
        promotion().dismiss();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        promotion().dismiss();
        // The positive button shows a b dialog; the test does not expect the game to end here.
        askToExit().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        promotion();
    }

    @Test
    public void noInTheExitDialogKeepsTheGame() {
        askToExit().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void yesInTheExitDialogEndsTheGame() {
        // Runs the game's first second, by which AdsTest sees the full-screen ad started, before
        // asking to exit.
        idle(1000);
        askToExit().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        leave();
    }

    @Test
    public void exitCommandEndsTheGame() {
        idle(1000);
        main.handleCommand("exit");
        leave();
    }
}
