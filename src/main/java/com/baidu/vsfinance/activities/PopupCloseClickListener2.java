/*
 * Click listener whose only job is to close the activity's popup through dismissPopupDialog.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PopupCloseClickListener2 implements View.OnClickListener {
    final RedemActivity activity;

    PopupCloseClickListener2(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissPopupDialog();
    }
}
