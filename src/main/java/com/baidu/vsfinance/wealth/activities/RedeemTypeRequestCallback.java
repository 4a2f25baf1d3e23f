/*
 * Fills ChangeRedeemTypeActivity's list from the redeem type reply. On success it appends any
 * returned types, refreshes the adapter, shows the confirm button and hides the overlay. On
 * failure it shows the overlay along with a toast. The request field is cleared first and the
 * loading progress is hidden last on every path.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;
import android.widget.Toast;

import com.baidu.vsfinance.wealth.response.GetRedeemTypeResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

/**
 * 到期赎回方式列表请求回调
 */
class RedeemTypeRequestCallback extends ResponseCallback {

    final ChangeRedeemTypeActivity activity;

    RedeemTypeRequestCallback(ChangeRedeemTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.redeemTypeRequest = null;
        if (result.isSuccess() && result.getData() != null && result.getData() instanceof GetRedeemTypeResponse) {
            activity.redeemTypeResponse = (GetRedeemTypeResponse) result.getData();
            // A null or empty list still counts as success, so the confirm button appears with no
            // new rows.
            if (activity.redeemTypeResponse.getList() != null && activity.redeemTypeResponse.getList().size() > 0) {
                // Items are appended, not replaced, so a second successful reply adds its items
                // after the first.
                activity.redeemTypes.addAll(activity.redeemTypeResponse.getList());
                activity.adapter.notifyDataSetChanged();
            }
            activity.confirmButton.setVisibility(View.VISIBLE);
            activity.setOverlayVisible(false);
        } else if (result.getStatus() == 401) {
            activity.setOverlayVisible(true);
            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            activity.setOverlayVisible(true);
            Toast.makeText(activity, "到期赎回方式获取失败", Toast.LENGTH_SHORT).show();
        }
        activity.dismissLoadingProgress();
    }
}
