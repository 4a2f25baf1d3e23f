/*
 * Click listener whose onClick hides the mask of the SwipeBackBaseActivity held in its activity
 * field.
 */
package com.baidu.vsfinance.activities.swipeback;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    SwipeBackBaseActivity activity;

    BackClickListener() {
    }

    @Override
    public void onClick(View view) {
        this.activity.hideMask();
    }
}
