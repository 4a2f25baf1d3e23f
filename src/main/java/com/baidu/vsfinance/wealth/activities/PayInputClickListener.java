/*
 * Validates the pay dialog before paying. The code and the password must be non-empty, and the
 * password must be 8 to 20 characters long. The first failing check shows its message in errorView
 * and stops. On success, the error is hidden and PayDelayRunnable is posted 50 ms later to create
 * or pay the order.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.common.util.StringUtils;

class PayInputClickListener implements View.OnClickListener {
    final WealthBuyActivity activity;
    final EditText codeInput;
    final TextView errorView;
    final EditText passwordInput;

    PayInputClickListener(WealthBuyActivity activity, EditText codeInput, TextView errorView, EditText passwordInput) {
        this.activity = activity;
        this.codeInput = codeInput;
        this.errorView = errorView;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(View view) {
        // waitedMillis restarts at zero on every tap, even one that then fails validation.
        activity.waitedMillis = 0;
        if (StringUtils.isEmpty(codeInput.getText().toString())) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText("请输入手机验证码");
            return;
        }
        if (StringUtils.isEmpty(passwordInput.getText().toString())) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText("请输入平台密码");
            return;
        }
        // The bounds are inclusive: 7 characters fail, 8 and 20 pass, and 21 fail.
        if (passwordInput.getText().toString().length() < 8 || passwordInput.getText().toString().length() > 20) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText("平台交易密码为8-20位");
            return;
        }

        errorView.setVisibility(View.GONE);

        AppRuntime.mainHandler.postDelayed(new PayDelayRunnable(this), 50);
    }
}
