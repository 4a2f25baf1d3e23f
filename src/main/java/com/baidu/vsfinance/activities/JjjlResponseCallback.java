/*
 * Finishes the fund list request for FundJjjlActivity. It hides the loading progress and clears
 * the pending-request field. It then either stores the FundJjjlResponse and binds the content, or
 * shows a short failure toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.response.FundJjjlResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class JjjlResponseCallback extends ResponseCallback {

   final FundJjjlActivity activity;

JjjlResponseCallback(final FundJjjlActivity activity) {
    super();
    this.activity = activity;
}

@Override
public void onRequestComplete(final HttpResult result) {
    activity.dismissLoadingProgress();
    activity.jjjlRequest = null;
    // A null result, a failed result, or data of another type all fall through to the toast.
    if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof FundJjjlResponse) {
        activity.jjjlResponse = (FundJjjlResponse) result.getData();
        activity.bindContent();
        return;
    }
    Toast.makeText(activity.getApplicationContext(), "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
}
}
