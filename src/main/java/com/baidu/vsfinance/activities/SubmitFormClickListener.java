/*
 * Validates the password dialog's form on submit and shows the message for the first rule that
 * fails. It checks that the code field (nameInput) is filled, then the password field, then a
 * password length of 8 to 20 characters. A valid form hides the message and posts SubmitFormTask
 * 50 ms later.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.common.util.StringUtils;

class SubmitFormClickListener
    implements View.OnClickListener
{

    final FundBuyActivity activity;
    final EditText nameInput;
    final TextView messageView;
    final EditText passwordInput;

    @Override
    public void onClick(View view)
    {
        // Resets orderElapsed so polling after this submit counts from zero.
        activity.orderElapsed = 0L;
        if(StringUtils.isEmpty(nameInput.getText().toString()))
        {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText("\u8BF7\u8F93\u5165\u624B\u673A\u9A8C\u8BC1\u7801");
        } else
        if(StringUtils.isEmpty(passwordInput.getText().toString()))
        {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText("\u8BF7\u8F93\u5165\u5E73\u53F0\u5BC6\u7801");
        } else
        if(passwordInput.getText().toString().length() < 8 || passwordInput.getText().toString().length() > 20)
        {
            // Length counts chars: 7 is rejected, 8 and 20 pass, and 21 is rejected.
            messageView.setVisibility(View.VISIBLE);
            messageView.setText("\u5E73\u53F0\u4EA4\u6613\u5BC6\u7801\u4E3A8-20\u4F4D");
        } else
        {
            messageView.setVisibility(View.GONE);
            // SubmitFormTask reads the field text when it runs, not now, and picks pay or
            // makeOrder by whether orderNo is set.
            AppRuntime.mainHandler.postDelayed(new SubmitFormTask(this), 50L);
        }
    }

    SubmitFormClickListener(FundBuyActivity fundBuyActivity, EditText codeText, TextView textView, EditText passwordText)
    {
        activity = fundBuyActivity;
        nameInput = codeText;
        messageView = textView;
        passwordInput = passwordText;
    }
}
