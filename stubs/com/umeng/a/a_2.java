// Stand-in for Umeng's analytics and online configuration: the online parameters are those held in
// the app's SharedPreferences file "umeng_online_config", and session calls are logged.
package com.umeng.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class a_2 {

    private static com.umeng.a.b.a listener = null;

    /** Loads the online parameters, then tells the listener on the main looper. */
    public static void c(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    public static void a(com.umeng.a.b.a dataListener) {
        listener = dataListener;
    }

    /** The online parameter's value, or "". */
    public static String a(Context context, String key) {
        return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void a(Context context) {
        Log.i("analytics", "session pause " + context.getClass().getName());
    }

    public static void b(Context context) {
        Log.i("analytics", "session resume " + context.getClass().getName());
    }
}
