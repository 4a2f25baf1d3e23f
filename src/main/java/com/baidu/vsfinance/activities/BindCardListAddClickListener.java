/*
 * Click handler whose only action is to call initStatusBar on the bind-card-list activity it
 * holds.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class BindCardListAddClickListener implements View.OnClickListener {
    final BindCardListActivity activity;

    BindCardListAddClickListener(BindCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initStatusBar();
    }
}
