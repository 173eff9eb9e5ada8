// Stand-in for the ad service's interstitial: it is ready as soon as it is loaded, and shows
// AdActivity, a plain full-screen placeholder.
package com.google.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class e implements Ad {

    private final Activity activity;
    private a_2 listener = null;

    public e(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    /** Reports the ad ready on the main looper, after this call has returned. */
    public void loadAd(b_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.a(e.this);
                }
            }
        });
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Shows the ad; the listener's a() runs when it is closed. */
    public void a() {
        AdActivity.closeListener = listener;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }
}
