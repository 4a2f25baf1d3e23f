/*
 * Handles completion of the product info request. A valid CurrentProductResponse is stored on the
 * activity, and the update dialog is shown if the response's is_has flag is set; on failure, only
 * status 502 causes any action.
 */
package com.baidu.vsfinance.wealth.activities;

import com.baidu.vsfinance.wealth.response.CurrentProductResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class CurrentProductRequestCallback extends ResponseCallback {
    final CurrentProductActivity activity;

    CurrentProductRequestCallback(CurrentProductActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onRequestComplete(HttpResult httpResult) {
        // Clears the activity's pending request reference on every outcome, before the result is
        // inspected.
        this.activity.productRequest = null;
        if (!httpResult.isSuccess() || httpResult.getData() == null || !(httpResult.getData() instanceof CurrentProductResponse)) {
            // Any other failure status is ignored; only 502 shows the product info.
            if (httpResult.getStatus() == 502) {
                this.activity.showProductInfo();
            }
        } else {
            this.activity.productResponse = (CurrentProductResponse) httpResult.getData();
            if (this.activity.productResponse.isIs_has()) {
                this.activity.showUpdateDialog();
            }
        }
    }
}
