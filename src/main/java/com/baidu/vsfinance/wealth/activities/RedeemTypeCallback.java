/*
 * Handles the reply to a redeem-type change in ChangeRedeemTypeActivity. A successful
 * SetRedeemTypeResponse passes its message to showResult, status 401 shows the server message in a
 * toast, and other failures show a generic error toast. The request reference is cleared first,
 * and the loading progress is dismissed last on every path.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.Toast;

import com.baidu.vsfinance.wealth.response.SetRedeemTypeResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class RedeemTypeCallback extends ResponseCallback {
    final ChangeRedeemTypeActivity activity;

    RedeemTypeCallback(ChangeRedeemTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.setRedeemTypeRequest = null;
        if (result.isSuccess() && result.getData() != null &&
                result.getData() instanceof SetRedeemTypeResponse) {
            activity.setRedeemTypeResponse = (SetRedeemTypeResponse) result.getData();
            activity.showResult(activity.setRedeemTypeResponse.getMsg());
        } else if (result.getStatus() == 401) {
            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "提交修改结果失败", Toast.LENGTH_SHORT).show();
        }
        activity.dismissLoadingProgress();
    }
}
