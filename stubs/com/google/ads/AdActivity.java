// Stand-in for the ad service's full-screen ad: a plain placeholder that closes on a tap or Back.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdActivity extends Activity {

    static a_2 closeListener = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xff, 0xd5, 0x4f));
        view.setTextColor(Color.BLACK);
        view.setTextSize(48);
        view.setText("Ad");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(view);
    }

    @Override
    public void finish() {
        super.finish();
        if (closeListener != null) {
            closeListener.a();
        }
    }
}
