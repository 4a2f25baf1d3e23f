/*
 * Consumes every touch on its view by returning true. When isOutsideEditText reports that the
 * touch lies outside the field, it posts HideInputDialogRunnable on the main handler with a 50 ms
 * delay to hide the dialog for text.
 */
package com.baidu.vsfinance.wealth.activities;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.vsfinance.AppRuntime;

class InputDialogTouchListener implements View.OnTouchListener {
    final WealthBuyActivity activity;
    final EditText text;

    InputDialogTouchListener(WealthBuyActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.isOutsideEditText(v, event)) {
            AppRuntime.mainHandler.postDelayed(new HideInputDialogRunnable(this), 50);
        }
        return true;
    }
}
