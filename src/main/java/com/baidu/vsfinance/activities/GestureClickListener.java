/*
 * Click listener that advances SetHandGestureActivity by calling goNext, whichever view was
 * clicked.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class GestureClickListener implements android.view.View.OnClickListener {
    final SetHandGestureActivity activity;

    GestureClickListener(SetHandGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goNext();
    }
}
