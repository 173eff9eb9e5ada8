package com.qualero;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.m;
import com.qualero.superdad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The on-screen keypad over the game: LEFT, RIGHT, UP and DOWN at the bottom left, A and B at the
 * bottom right. It starts hidden; main presses and releases its keys from its touch events.
 */
public class Keypad {

    public boolean visible = false;
    public List<Key> keys = new ArrayList<Key>();

    public Keypad( Context context, FrameLayout root ) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int size = Math.min( dm.widthPixels, dm.heightPixels ) / 5;
        // column counted from the screen side, row from the bottom
        addKey( context, root, size, "LEFT", KeyEvent.KEYCODE_DPAD_LEFT, Gravity.LEFT, 0, 1 );
        addKey( context, root, size, "RIGHT", KeyEvent.KEYCODE_DPAD_RIGHT, Gravity.LEFT, 2, 1 );
        addKey( context, root, size, "UP", KeyEvent.KEYCODE_DPAD_UP, Gravity.LEFT, 1, 2 );
        addKey( context, root, size, "DOWN", KeyEvent.KEYCODE_DPAD_DOWN, Gravity.LEFT, 1, 0 );
        addKey( context, root, size, "A", KeyEvent.KEYCODE_BUTTON_A, Gravity.RIGHT, 0, 0 );
        addKey( context, root, size, "B", KeyEvent.KEYCODE_BUTTON_B, Gravity.RIGHT, 1, 0 );
    }

    private void addKey( Context context, FrameLayout root, int size, String word, int keyCode, int side, int column, int row ) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( size, size, Gravity.BOTTOM | side );
        if ( side == Gravity.LEFT ) {
            params.leftMargin = column * size;
        } else {
            params.rightMargin = column * size;
        }
        params.bottomMargin = row * size;
        Key key = new Key( context, word, keyCode );
        root.addView( key, params );
        keys.add( key );
    }

    public void show() {
        setVisible( true );
    }

    public void hide() {
        setVisible( false );
    }

    private void setVisible( boolean shown ) {
        visible = shown;
        for ( Key key : keys ) {
            key.setVisibility( shown ? View.VISIBLE : View.INVISIBLE );
        }
    }

    public static class Key extends TextView {

        public int touchX = 0;
        public int touchY = 0;
        /** The pointer holding the key, -1 while it is not held. */
        public int pointerId = -1;
        private final int keyCode;
        private boolean pressed = false;

        Key( Context context, String word, int keyCode ) {
            super( context );
            this.keyCode = keyCode;
            setText( word );
            setTextColor( Color.WHITE );
            setGravity( Gravity.CENTER );
            setVisibility( View.INVISIBLE );
            refresh();
        }

        /** Tells the engine when the key changes between pressed and released. */
        public void setClick( boolean click ) {
            if ( click != pressed ) {
                pressed = click;
                m.s( 4, keyCode, click ? 1 : 0 );
            }
        }

        public void refresh() {
            setBackgroundResource( pressed ? R.drawable.key_pressed : R.drawable.key );
        }
    }
}
