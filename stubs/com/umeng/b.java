// Stand-in for Umeng's promotion: a plain dialog with a title and a Close button.
package com.umeng;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class b extends Dialog {

    public b(Context context, String appKey) {
        super(context);
        setTitle("More Games");
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(close);
    }
}
