/*
 * Cancels payment by dismissing the activity's payDialog, emptying both input fields and hiding
 * the error view. This leaves no earlier password, code or message in those views.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.e;

class CancelPayClickListener implements View.OnClickListener {
    final WealthBuyActivity activity;
    final EditText firstInput;
    final EditText secondInput;
    final TextView errorView;

    CancelPayClickListener(WealthBuyActivity activity, EditText firstInput, EditText secondInput, TextView errorView) {
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.errorView = errorView;
    }

    @Override
    public void onClick(View view) {
        e.a(activity, "quxiaozhifu", "支付-取消支付");
        activity.payDialog.dismiss();
        firstInput.setText("");
        secondInput.setText("");
        errorView.setVisibility(View.GONE);
    }
}
