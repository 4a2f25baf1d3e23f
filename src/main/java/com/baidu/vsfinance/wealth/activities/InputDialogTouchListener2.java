/*
 * Touch listener that posts HideInputDialogRunnable2 to the main handler 50 ms later when the
 * activity reports the touch as outside the view.
 */
package com.baidu.vsfinance.wealth.activities;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.vsfinance.AppRuntime;

class InputDialogTouchListener2 implements View.OnTouchListener {

    final WealthBuyMoreActivity activity;
    final EditText inputField;

    InputDialogTouchListener2(WealthBuyMoreActivity activity, EditText inputField) {
        this.activity = activity;
        this.inputField = inputField;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.isTouchOutside(v, event)) {
            AppRuntime.mainHandler.postDelayed(new HideInputDialogRunnable2(this), 50);
        }
        // Returning true consumes every touch, inside or outside, so the view's own touch handling
        // does not run.
        return true;
    }
}
