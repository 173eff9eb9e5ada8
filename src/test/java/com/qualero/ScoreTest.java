/*
 * Checks the "score" command and the leaderboard. Each submission is confirmed by a dialog. The
 * leaderboard, opened from that dialog or by the "scoreboard" command, lists the submitted
 * results.
 */
package com.qualero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ScoreTest extends RunningGame {

    private AlertDialog submit(String value) {
        main.handleCommandWithValue("score", value);
        idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your Score was submitted to Server. Check out the Leaderboards!",
            shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /**
     * Builds the started Leaderboard and idles so the score request's answer is added. Then
     * returns its rows, one per line.
     */
    private String leaderboard(Intent intent) {
        assertEquals(Leaderboard.class.getName(), intent.getComponent().getClassName());
        Leaderboard board = Robolectric.buildActivity(Leaderboard.class, intent).setup().get();
        idle(0);
        assertEquals("Leaderboard", board.getTitle());
        StringBuilder rows = new StringBuilder();
        ListView view = (ListView) ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            rows.append(view.getAdapter().getItem(i)).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void submittedScoresAreListedBestFirst() {
        submit("3");
        submit("12.5").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        String rows = leaderboard(shadowOf(activity).getNextStartedActivity());
        // Results come back as floats, so "3" shows as 3.0. startsWith allows further rows after
        // these two.
        assertTrue(rows, rows.startsWith("1. 12.5\n2. 3.0\n"));
    }

    @Test
    public void textThatIsNotANumberSubmitsZeroAndScoreboardOpensTheLeaderboard() {
        submit("lots");
        main.handleCommand("scoreboard");
        String rows = leaderboard(shadowOf(activity).getNextStartedActivity());
        // Text that is not a number is expected to arrive as 0.0. endsWith checks only the last
        // row.
        assertTrue(rows, rows.endsWith(". 0.0\n"));
    }
}
