/*
 * Stores a successful ProvinceResponse on the activity and calls populateList. provinceRequest and
 * the loading progress are cleared before the check, so both reset on failure as well.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.response.ProvinceResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class ProvinceCallback extends ResponseCallback {

    final ProvinceActivity activity;

    ProvinceCallback(ProvinceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {

        activity.provinceRequest = null;
        activity.dismissLoadingProgress();

        if ((result != null) && result.isSuccess() && (result.getData() != null)
                && (result.getData() instanceof ProvinceResponse)) {
            activity.provinceResponse = (ProvinceResponse) result.getData();

            activity.populateList();
        }
    }
}
