/*
 * Closes the popup first and then calls finishAllActivities on the attention screen when the
 * attached view is clicked.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class AttentionFinishClickListener implements View.OnClickListener {
    final MyAttentionActivity activity;

    AttentionFinishClickListener(MyAttentionActivity shold) {
        this.activity = shold;
    }

    @Override
    public void onClick(View v) {
        this.activity.dismissPopupDialog();
        this.activity.finishAllActivities();
    }
}
