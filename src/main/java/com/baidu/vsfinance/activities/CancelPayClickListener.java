/*
 * Cancel button of the payment password dialog. It records an event, dismisses
 * activity.passwordDialog, and wipes both inputs and the hint while leaving the purchase screen
 * open.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class CancelPayClickListener implements View.OnClickListener {
    final BuyMoreActivity activity;
    final EditText codeInput;
    final EditText passwordInput;
    final TextView payHint;

    CancelPayClickListener(BuyMoreActivity activity, EditText edittext, EditText edittext1, TextView textview) {
        this.activity = activity;
        codeInput = edittext;
        passwordInput = edittext1;
        payHint = textview;
    }

    @Override
    public void onClick(View view) {
        com.baidu.mobstat.e.a(activity, "quxiaozhifu", "\u652f\u4ed8-\u53d6\u6d88\u652f\u4ed8");
        activity.passwordDialog.dismiss();
        // Clearing the code and password fields means a reopened dialog starts empty instead of
        // showing the earlier entry. The hint is hidden as well.
        codeInput.setText("");
        passwordInput.setText("");
        payHint.setVisibility(View.GONE);
    }
}
