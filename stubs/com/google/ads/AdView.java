// Stand-in for the ad service's banner: a plain placeholder of the banner's size with the word "Ad".
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {

    private final String adUnitId;

    public AdView(Activity activity, c size, String adUnitId) {
        super(activity);
        this.adUnitId = adUnitId;
        float density = activity.getResources().getDisplayMetrics().density;
        setMinWidth((int) (size.width * density));
        setMinHeight((int) (size.height * density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xff, 0xd5, 0x4f));
        setTextColor(Color.BLACK);
        setText("Ad");
    }

    public void loadAd(b_2 request) {
        Log.i("ads", "banner " + adUnitId + " loaded");
    }

    /** Destroys the banner: it leaves its parent. */
    public void a() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
