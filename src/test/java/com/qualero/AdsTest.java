/*
 * Checks the ads main shows in a running game. A banner is added to the root layout after one
 * second and is shown or hidden by the "ads" command. A full-screen ad, once closed, leaves a b
 * dialog showing. Ad ids are read from the online config preferences.
 */
package com.qualero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdActivity;
import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends RunningGame {

    @Test
    public void bannerComesAtTheTopAfterOneSecondAndFollowsTheAdsCommand() {
        // Counts the children just before the one-second mark, so the banner is the single child
        // added in the next 100 ms, at index children.
        idle(900);
        int children = main.rootLayout.getChildCount();
        idle(100);
        assertEquals(children + 1, main.rootLayout.getChildCount());
        View banner = main.rootLayout.getChildAt(children);
        assertTrue(banner instanceof AdView);
        assertEquals(0, banner.getTop());
        main.handleCommandWithValue("ads", "false");
        idle(0);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // Losing and regaining focus must not bring back a banner that the command hid.
        activity.onWindowFocusChanged(false);
        activity.onWindowFocusChanged(true);
        idle(0);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        main.handleCommandWithValue("ads", "true");
        idle(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void readyInterstitialShowsAndClosingItOpensThePromotion() {
        // By one second main has started AdActivity. The test builds that activity from the same
        // intent and taps its first content view, which finishes it.
        idle(1000);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(ad.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.umeng.b);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void onlineAdIdsReplaceTheBuiltInOnes() {
        String builtIn = main.bannerAdId;
        // An empty online id must leave the built-in one in place, while a non-empty one replaces
        // it at the next start.
        activity.getSharedPreferences("umeng_online_config", 0).edit().putString("ADMOB_BANNER_ID", "").commit();
        startGame();
        idle(0);
        assertEquals(builtIn, main.bannerAdId);
        activity.getSharedPreferences("umeng_online_config", 0).edit().putString("ADMOB_BANNER_ID", "online-banner").commit();
        startGame();
        idle(0);
        assertEquals("online-banner", main.bannerAdId);
        // new String gives an equal but distinct object. The test expects updateAdIds to report
        // false for the same id in it.
        activity.getSharedPreferences("umeng_online_config", 0).edit().clear().putString("ADMOB_BANNER_ID", new String("online-banner")).commit();
        assertFalse(main.updateAdIds());
        // bannerAdId is static, so the online id would otherwise carry into later tests.
        main.bannerAdId = builtIn;
    }
}
