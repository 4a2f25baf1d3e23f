/*
 * Touch listener on SetHandGestureActivity that resets the gesture hint state when a press starts.
 */
package com.baidu.vsfinance.activities;

import android.view.MotionEvent;
import android.view.View;

class GestureResetTouchListener2 implements android.view.View.OnTouchListener {
    final SetHandGestureActivity activity;

    GestureResetTouchListener2(SetHandGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean bool = false;
        // Action 0 is MotionEvent.ACTION_DOWN and is the only event consumed: it clears the hint
        // dots, hides the tip layout and tags the dot view with 0. Move and up events return
        // false.
        if (event.getAction() == 0) {
            activity.showHint(0);
            activity.dotHintView.setDots(null);
            activity.tipLayout.setVisibility(View.INVISIBLE);
            activity.dotHintView.setTag(Integer.valueOf(0));
            bool = true;
        }
        return bool;
    }
}
