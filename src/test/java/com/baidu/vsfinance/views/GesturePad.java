package com.baidu.vsfinance.views;

import android.os.SystemClock;
import android.view.MotionEvent;

/** Draws a pattern on a NinePointLineView as a finger does: down on the first point, through the others, up. */
public class GesturePad {
    public static void draw(NinePointLineView pad, String points) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length(); i++) {
            NinePointCell cell = pad.nodes[points.charAt(i) - '0'];
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, cell.getCenterX() + 1, cell.getCenterY() + 1, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
