// Stand-in for MobileCore's offer wall: a plain dialog whose buttons answer AGREED and DECLINE,
// and Back BACK.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/**
 * init only logs the log type and ignores the context and hash, while each showOfferWall call
 * builds and shows a new dialog.
 */
public class MobileCore {

    public enum LOG_TYPE { PRODUCTION }

    public static void init(Context context, String devHash, LOG_TYPE logType) {
        Log.i("offerwall", "init " + logType);
    }

    public static void showOfferWall(Activity activity, final ConfirmationResponse response) {
        new AlertDialog.Builder(activity)
            .setTitle("Offers")
            .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    response.onConfirmation(ConfirmationResponse.TYPE.AGREED);
                }
            })
            .setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    response.onConfirmation(ConfirmationResponse.TYPE.DECLINE);
                }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    response.onConfirmation(ConfirmationResponse.TYPE.BACK);
                }
            })
            .show();
    }
}
