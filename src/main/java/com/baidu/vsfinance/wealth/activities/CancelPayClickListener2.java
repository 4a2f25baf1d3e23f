/*
 * Button handler for cancelling payment: it records a statistics event, dismisses the payment
 * dialog, and resets the dialog's code field, password field and status text.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class CancelPayClickListener2 implements View.OnClickListener {

    final WealthBuyMoreActivity activity;
    final EditText codeInput;
    final EditText passwordInput;
    final TextView statusView;

    CancelPayClickListener2(WealthBuyMoreActivity activity, EditText codeInput, EditText passwordInput, TextView statusView) {
        this.activity = activity;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.statusView = statusView;
    }


    @Override
    public void onClick(View v) {
        com.baidu.mobstat.e.a(activity, "quxiaozhifu", "支付-取消支付");
        activity.payDialog.dismiss();
        // Both inputs are cleared and the status line is hidden, so a reopened dialog starts empty
        // with no old message.
        codeInput.setText("");
        passwordInput.setText("");
        statusView.setVisibility(View.GONE);
    }
}
