/*
 * Handles the vendor phone list reply. A non-empty vendor list replaces the contents of
 * activity.vendors, refreshes the adapter and is saved through saveVendors. Otherwise an error
 * toast appears only if there are no vendors to show.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.response.VendorPhoneResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class PhoneVendorCallback extends ResponseCallback {

    final PhoneActivity activity;

    PhoneVendorCallback(PhoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {

        // Cleared first so the activity no longer holds this request whatever the outcome.
        activity.vendorRequest = null;

        if (result.isSuccess() && (result.getData() != null)
                && (result.getData() instanceof VendorPhoneResponse)) {

            VendorPhoneResponse vendorResponse = (VendorPhoneResponse) result.getData();

            if ((vendorResponse.getVendors() != null) && (vendorResponse.getVendors().size() > 0)) {

                activity.vendors.clear();
                activity.vendors.addAll(vendorResponse.getVendors());
                activity.adapter.notifyDataSetChanged();

                activity.saveVendors(activity.vendors);

            } else if (activity.vendors.isEmpty()) {
                Toast.makeText(activity, "商家电话获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

        } else if (activity.vendors.isEmpty()) {
            Toast.makeText(activity, "商家电话获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
