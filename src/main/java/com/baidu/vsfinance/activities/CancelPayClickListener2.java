/*
 * Cancels the payment password dialog: it logs a StatService event, dismisses passwordDialog,
 * empties both inputs and hides the message line.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

class CancelPayClickListener2
    implements View.OnClickListener
{

    final FundBuyActivity activity;
    final EditText inputA;
    final EditText inputB;
    final TextView messageView;

    @Override
    public void onClick(View view)
    {
        StatService.onEvent(activity, "quxiaozhifu", "\u652F\u4ED8-\u53D6\u6D88\u652F\u4ED8");
        activity.passwordDialog.dismiss();
        // Both inputs are emptied so text typed before cancelling does not appear if the dialog is
        // shown again.
        inputA.setText("");
        inputB.setText("");
        messageView.setVisibility(View.GONE);
    }

    CancelPayClickListener2(FundBuyActivity fundBuyActivity, EditText editTextA, EditText editTextB, TextView textView)
    {
        activity = fundBuyActivity;
        inputA = editTextA;
        inputB = editTextB;
        messageView = textView;
    }
}
