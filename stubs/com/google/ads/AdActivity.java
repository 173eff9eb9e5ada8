// Stand-in for the ad service's full-screen ad: a plain placeholder that closes on a tap or Back.
package com.google.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class AdActivity extends Activity {

    static a_2 closeListener = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AdView view = new AdView(this, c.b, "");
        view.setTextSize(48);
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
