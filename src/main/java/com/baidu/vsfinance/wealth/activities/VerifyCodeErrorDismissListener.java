/*
 * Button handler for VerifyCodeCallback's 501 dialog; only calls dismissPopDialog on the
 * callback's activity.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class VerifyCodeErrorDismissListener implements View.OnClickListener {
    final VerifyCodeCallback verifyCallback;

    VerifyCodeErrorDismissListener(VerifyCodeCallback callback) {
        this.verifyCallback = callback;
    }

    public void onClick(View v) {
        verifyCallback.activity.dismissPopDialog();
    }
}
