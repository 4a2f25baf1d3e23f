/*
 * Click handler that only dismisses the result activity's popup dialog, leaving the bind-card
 * result screen itself open.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class ResultPopupDismissListener implements View.OnClickListener {
    final BindCardResultActivity activity;

    ResultPopupDismissListener(BindCardResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissPopupDialog();
    }
}
