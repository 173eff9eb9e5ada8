// Stand-in for the game's native engine, which is not in this repository: it keeps the screen
// buffer that main hands it, logs every event, and paints a square where the player touches.
package com.google;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.qualero.main;

public class m {

    private static Bitmap buffer = null;

    public static void g(int sdk, int width, int height, Bitmap screen, m engine) {
        buffer = screen;
        buffer.eraseColor(Color.rgb(0x20, 0x30, 0x60));
        Log.i("engine", "g sdk=" + sdk + " " + width + "x" + height);
        main.drawGame(0, 0, width, height);
    }

    /** 1 down, 2 up, 3 move, 4 key (x the key code, y 1 pressed or 0 released), 5 pause, 6 resume, 7 destroy. */
    public static void s(int code, int x, int y) {
        Log.i("engine", "s " + code + " " + x + " " + y);
        if ((code == 1 || code == 3) && buffer != null) {
            Rect square = new Rect(x - 8, y - 8, x + 8, y + 8);
            Paint paint = new Paint();
            paint.setColor(Color.YELLOW);
            new Canvas(buffer).drawRect(square, paint);
            main.drawGame(square.left, square.top, square.right, square.bottom);
        }
    }
}
