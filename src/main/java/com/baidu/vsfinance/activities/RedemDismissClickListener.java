/*
 * Click listener created by RedemRequestCallback for the status 501 error dialog; it reaches the
 * activity through that callback and only closes the pop dialog.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RedemDismissClickListener implements View.OnClickListener {
    final RedemRequestCallback requestCallback;

    RedemDismissClickListener(RedemRequestCallback requestCallback) {
        super();
        this.requestCallback = requestCallback;
    }

    @Override
    public void onClick(View view) {
        this.requestCallback.activity.dismissPopDialog();
    }
}
