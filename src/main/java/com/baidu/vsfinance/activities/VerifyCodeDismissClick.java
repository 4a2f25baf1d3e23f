/*
 * Button action for the status 501 dialog shown by SendVerifyCodeCallback; it reaches the activity
 * through that callback and closes the pop dialog.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class VerifyCodeDismissClick implements View.OnClickListener {
    final SendVerifyCodeCallback requestCallback;

    VerifyCodeDismissClick(SendVerifyCodeCallback requestCallback) {
        super();
        this.requestCallback = requestCallback;
    }

    @Override
    public void onClick(View view) {
        this.requestCallback.activity.dismissPopDialog();
    }
}
