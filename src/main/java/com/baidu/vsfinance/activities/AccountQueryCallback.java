/*
 * Handles the reply to the bind-card activity's account request and writes the parsed response
 * into activity.accountResponse. Failures branch on status: 502 shows the server's title and
 * message in a dialog, or goes straight to the app market when there is no body. 401 toasts the
 * server message, and any other status toasts a fixed failure text. A successful reply is routed
 * by its result code: empty, "1" for field errors, "0" to continue through parseAndDispatch, or
 * anything else, which toasts the message.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.Toast;

import com.baidu.vsfinance.response.GetAccountResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class AccountQueryCallback extends ResponseCallback {
    final BindCardActivity activity;

    AccountQueryCallback(BindCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult httpresult) {
        // Clearing bindRequest marks the request as finished. The button is reset here because the
        // empty-result branch returns early and skips the reset at the end.
        activity.bindRequest = null;
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("\u4E0B\u4E00\u6B65");
        // Failure path: the request failed, returned no data, or returned data that is not a
        // GetAccountResponse.
        if (!httpresult.isSuccess() || httpresult.getData() == null || !(httpresult.getData() instanceof GetAccountResponse)) {
            if (httpresult.getStatus() == 502) {
                activity.accountResponse = (GetAccountResponse) httpresult.getData();
                if (activity.accountResponse != null) {
                    activity.showPopDialog(activity.accountResponse.getTitle(), activity.accountResponse.getMessage(), false, new AccountErrorDialogListener(this));
                } else {
                    activity.finishAllActivities();
                    FundUtils.openAppMarket(activity);
                }
            } else if (httpresult.getStatus() == 401) {
                Toast.makeText(activity.getApplicationContext(), httpresult.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "\u5F00\u6237\u7ED1\u5361\u5931\u8D25", Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.accountResponse = (GetAccountResponse) httpresult.getData();
            // An empty result only toasts and returns, which relies on the button reset done at
            // the top of the method.
            if (StringUtils.isEmpty(activity.accountResponse.getResult())) {
                Toast.makeText(activity.getApplicationContext(), "\u8BF7\u6C42\u5931\u8D25\u8BF7\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
                return;
            } else if (activity.accountResponse.getResult().equals("1")) {
                if (activity.accountResponse.getResultMap() != null) {
                    if (activity.accountResponse.getResultMap().containsKey("id_card")) {
                        activity.cardErrorText.setVisibility(View.VISIBLE);
                    }
                    if (activity.accountResponse.getResultMap().containsKey("bank_card")) {
                        activity.bankErrorText.setVisibility(View.VISIBLE);
                    }
                    if (activity.accountResponse.getResultMap().containsKey("bank_code")) {
                        // The value is cast to CharSequence, so the bank_code entry must hold
                        // text.
                        Toast.makeText(activity.getApplicationContext(), (CharSequence) activity.accountResponse.getResultMap().get("bank_code"), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (activity.accountResponse.getResult().equals("0")) {
                // Result "0" hands the response's src_new, user_id and apply_id to the activity so
                // the flow can go on.
                activity.parseAndDispatch(activity.accountResponse.getSrc_new(), activity.accountResponse.getUser_id(), activity.accountResponse.getApply_id());
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.accountResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Repeats the reset from the top, so the button ends enabled on every path that reaches
        // here.
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("\u4E0B\u4E00\u6B65");
    }
}
