/*
 * Handles the reply to a redemption request. A reply is used only when its sequence matches the
 * activity's current requestSeq; the loading indicator is then closed and the HTTP status picks
 * the path. A successful RedemResponse goes to handleRedemResponse, 502 offers an exit to the app
 * market, 401 shows the server message, 501 shows the server's error dialog, and any other reply
 * shows a generic retry toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.RedemResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class RedemRequestCallback extends ResponseCallback {
    final RedemActivity activity;

    /**
     * seq is passed to ResponseCallback and read back with getSeq for the staleness check below.
     */
    RedemRequestCallback(RedemActivity activity, String seq) {
        super(seq);
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // Example: if requestSeq is now 4, a late reply built with seq "3" is ignored, so an older
        // request cannot close the loader or show results for a newer one.
        if(this.getSeq().equals("" + this.activity.requestSeq)) {
            this.activity.dismissLoadingProgress();
            if(result.isSuccess() && result.getData() != null && (result.getData() instanceof RedemResponse)) {
                RedemResponse response = (RedemResponse)result.getData();
                this.activity.handleRedemResponse(response);
            }
            else if(result.getStatus() == 502) {
                // A 502 reply with a body shows its title and message with a button that exits to
                // the market; without a body the app exits to the market at once.
                RedemResponse payResponse = (RedemResponse)result.getData();
                if(payResponse != null) {
                    this.activity.showPopDialog(payResponse.getTitle(), payResponse.getMessage(), false, new RedemExitClickListener(this));
                }
                else {
                    this.activity.finishAllActivities();
                    FundUtils.openAppMarket(this.activity);
                }
            }
            else if(result.getStatus() == 401) {
                Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
            else if(result.getStatus() == 501) {
                // A 501 body's title and message go to a pop dialog whose button only closes it;
                // without a body the generic failure toast is shown.
                RedemResponse errorResponse = (RedemResponse)result.getData();
                if(errorResponse != null) {
                    this.activity.showPopDialog(errorResponse.getTitle(), errorResponse.getMessage(), false, new RedemDismissClickListener(this));
                }
                else {
                    Toast.makeText(this.activity, "赎回失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(this.activity, "赎回失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
