/*
 * Confirm handler of the payment dialog. It checks phoneInput first and then the password, and
 * shows the first problem found in errorView. On valid input it schedules PayDelayedTask to place
 * or pay the order.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.common.util.StringUtils;

class PayValidateClickListener implements View.OnClickListener {
    final BuyMoreActivity activity;
    final EditText passwordInput;
    final EditText phoneInput;
    final TextView errorView;

    PayValidateClickListener(BuyMoreActivity activity, EditText edittext, TextView textview, EditText edittext1) {
        this.activity = activity;
        // The constructor takes its arguments in a different order from the fields: the first
        // EditText is phoneInput and the second is passwordInput.
        phoneInput = edittext;
        errorView = textview;
        passwordInput = edittext1;
    }

    @Override
    public void onClick(View view) {
        // Resets the poll total that the order poll tasks add 3000 ms to, so each confirmation
        // starts counting from zero.
        activity.pollTime = 0L;
        if (StringUtils.isEmpty(phoneInput.getText().toString())) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText("\u8BF7\u8F93\u5165\u624B\u673A\u9A8C\u8BC1\u7801");
        } else if (StringUtils.isEmpty(passwordInput.getText().toString())) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText("\u8BF7\u8F93\u5165\u5E73\u53F0\u5BC6\u7801");
        } else if (passwordInput.getText().toString().length() < 8 || passwordInput.getText().toString().length() > 20) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText("\u5E73\u53F0\u4EA4\u6613\u5BC6\u7801\u4E3A8-20\u4F4D");
        } else {
            errorView.setVisibility(View.GONE);
            // The work runs 50 ms later on the main handler, not inline. The inputs are read when
            // that task runs.
            AppRuntime.mainHandler.postDelayed(new PayDelayedTask(this), 50L);
        }
    }
}
