/*
 * Dismisses the attention screen's popup through MyAttentionActivity.dismissPopupDialog when the
 * attached view is clicked.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class AttentionDismissPopupClickListener implements View.OnClickListener {
    final MyAttentionActivity activity;

    AttentionDismissPopupClickListener(MyAttentionActivity shold) {
        this.activity = shold;
    }

    @Override
    public void onClick(View v) {
        this.activity.dismissPopupDialog();
    }
}
