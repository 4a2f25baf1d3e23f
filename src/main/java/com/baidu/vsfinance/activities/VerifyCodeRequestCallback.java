/*
 * Handles the SMS code reply for FundBuyActivity and clears codeRequest and the loading indicator
 * first on every outcome. On success, and only while passwordDialog is showing, the get-code
 * button is disabled and a 60 second countdown starts through countdownTask on the main handler.
 * On failure the button is re-enabled with its default label. Status 501 then shows the server
 * message in a dialog, and any other failure shows a toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class VerifyCodeRequestCallback
    extends ResponseCallback
{

    final FundBuyActivity activity;

    @Override
    public void onRequestComplete(HttpResult httpresult)
    {
        activity.codeRequest = null;
        activity.dismissLoadingProgress();
        if(httpresult.isSuccess() && httpresult.getData() != null)
        {
            if(activity.passwordDialog != null && activity.passwordDialog.isShowing())
            {
                TextView textview1 = (TextView)activity.passwordView.findViewById(R.id.btn_get_code);
                textview1.setEnabled(false);
                // The label is set to 60 first; countdownTask is then posted to run 1000 ms later.
                activity.countdownSeconds = 60;
                textview1.setText((new StringBuilder()).append(activity.countdownSeconds).append("\u79D2\u540E\u91CD\u65B0\u83B7\u53D6").toString());
                AppRuntime.mainHandler.postDelayed(activity.countdownTask, 1000L);
            }
        } else
        {
            TextView textview = (TextView)activity.passwordView.findViewById(R.id.btn_get_code);
            textview.setEnabled(true);
            textview.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
            activity.dismissLoadingProgress();
            if(httpresult.getStatus() == 501)
                activity.showPopDialog("\u670D\u52A1\u5668\u63D0\u793A\u901A\u77E5", httpresult.getMsg(), false, new DismissErrorDialogClickListener(this));
            else
                Toast.makeText(activity.getApplicationContext(), "\u83B7\u53D6\u9A8C\u8BC1\u7801\u9519\u8BEF\uFF0C\u8BF7\u91CD\u8BD5\u6216\u7B49\u5F8530\u79D2\u540E\u91CD\u65B0\u83B7\u53D6", Toast.LENGTH_SHORT).show();
        }
    }

    VerifyCodeRequestCallback(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
