/*
 * Handles the reply to BuyMoreActivity's can-bear request and clears the pending request field. On
 * success it stores the response and passes its isCan_bear flag to setViewsHidden. On any failure
 * it shows the server message as a toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetCanBearRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class CanBearCallback extends ResponseCallback {

    private final BuyMoreActivity activity;

    CanBearCallback(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.canBearRequest = null;
        if (result.isSuccess() && (result.getData() != null) && (result.getData() instanceof GetCanBearRequest.CanBearResponse)) {
            activity.canBearResponse = (GetCanBearRequest.CanBearResponse) result.getData();
            activity.setViewsHidden(activity.canBearResponse.isCan_bear());
        } else {
            // On failure, canBearResponse keeps its earlier value and the views are left as they
            // were.
            Toast.makeText(activity.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

}
