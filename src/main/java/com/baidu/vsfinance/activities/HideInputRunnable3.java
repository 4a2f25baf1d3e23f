/*
 * Task that, when run, hands its stored view to the activity's hideInputDialog.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.EditText;

class HideInputRunnable3 implements Runnable {
    final RedemActivity activity;
    final View view;

    HideInputRunnable3(RedemActivity activity, View view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // The view must be an EditText; any other type throws ClassCastException here.
        this.activity.hideInputDialog((EditText)this.view);
    }
}
