/*
 * Checks the payment dialog's input before a purchase. An empty code, an empty password, or a
 * password outside 8 to 20 characters shows the matching message. Valid input hides the message
 * and posts SubmitBuyRunnable 50 ms later.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.common.util.StringUtils;

class SubmitBuyClickListener implements View.OnClickListener {

    final WealthBuyMoreActivity activity;
    final EditText phoneInput;
    final TextView messageView;
    final EditText passwordInput;

    SubmitBuyClickListener(WealthBuyMoreActivity activity, EditText phoneInput, TextView messageView, EditText passwordInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.messageView = messageView;
        this.passwordInput = passwordInput;
    }


    @Override
    public void onClick(View v) {
        // requestElapsed is reset on every tap, even when the checks below then fail.
        activity.requestElapsed = 0;
        if (StringUtils.isEmpty(phoneInput.getText().toString())) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText("请输入手机验证码");
        } else if (StringUtils.isEmpty(passwordInput.getText().toString())) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText("请输入平台密码");
        } else if (passwordInput.getText().toString().length() < 8 || passwordInput.getText().toString().length() > 20) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText("平台交易密码为8-20位");
        } else {
            messageView.setVisibility(View.GONE);
            AppRuntime.mainHandler.postDelayed(new SubmitBuyRunnable(this), 50);
        }
    }
}
