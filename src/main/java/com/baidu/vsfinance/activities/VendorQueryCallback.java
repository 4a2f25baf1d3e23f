/*
 * Handles the vendor query reply for the bind-card activity. On success it stores the
 * GetVendorResponse and shows its name in protocolText. On failure it hides containerLayout and
 * toasts either the server message (for 401) or a fixed error text.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.Toast;

import com.baidu.vsfinance.response.GetVendorResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class VendorQueryCallback extends ResponseCallback {
    final BindCardActivity activity;

    VendorQueryCallback(BindCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult httpresult) {
        if (!httpresult.isSuccess() || httpresult.getData() == null || !(httpresult.getData() instanceof GetVendorResponse)) {
            // INVISIBLE hides the container but keeps its space in the layout.
            activity.containerLayout.setVisibility(View.INVISIBLE);
            if (httpresult.getStatus() == 401) {
                Toast.makeText(activity, httpresult.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "\u83B7\u53D6\u5546\u5BB6\u6570\u636E\u5931\u8D25", Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.vendorResponse = (GetVendorResponse) httpresult.getData();
            if (activity.vendorResponse != null) {
                // The vendor's name becomes the protocol link text.
                activity.protocolText.setText(activity.vendorResponse.getName());
            } else {
                activity.containerLayout.setVisibility(View.INVISIBLE);
                Toast.makeText(activity, "\u83B7\u53D6\u5546\u5BB6\u6570\u636E\u5931\u8D25", Toast.LENGTH_SHORT).show();
            }
        }
        // Cleared on every path so the activity sees no vendor request in flight.
        activity.vendorRequest = null;
    }
}
