/*
 * Runnable that hides SetupPaspActivity's input dialog for the stored view; a view that is not an
 * EditText makes run throw ClassCastException.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.EditText;

class HideInputRunnable4 implements Runnable {
    final View view;
    final SetupPaspActivity activity;

    HideInputRunnable4(SetupPaspActivity activity, View v) {
        this.activity = activity;
        view = v;
    }

    @Override
    public void run() {
        activity.hideInputDialog((EditText) view);
    }
}
