/*
 * Click handler on the fund detail screen that opens FundRateListActivity. It wraps the fund's
 * rate_info list in a RateInfoClass, serializes it to JSON with the shared Gson instance, and
 * passes it under the "rate" extra.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.models.RateInfoClass;
import com.common.json.GlobalGSon;

class RateListClickListener implements View.OnClickListener {

   final FundDetailActivity activity;
    RateListClickListener(final FundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Nothing opens unless the detail, its rate_info list and subsFee are all present and
        // rate_info is not empty.
        if (activity.detailResponse != null && activity.detailResponse.getDetail() != null && activity.detailResponse.getDetail().getRate_info() != null && activity.detailResponse.getDetail().getSubsFee() != null && activity.detailResponse.getDetail().getRate_info().size() > 0) {
            final Intent i = new Intent(activity, FundRateListActivity.class);
            final RateInfoClass rateClass = new RateInfoClass();
            rateClass.setList(activity.detailResponse.getDetail().getRate_info());
            i.putExtra("rate", GlobalGSon.getInstance().toJson(rateClass));
            activity.startActivity(i);
        }
    }
}
