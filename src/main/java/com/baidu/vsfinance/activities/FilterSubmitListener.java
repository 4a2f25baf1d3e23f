/*
 * Submit handler for FundFilterActivity. It joins the activity's query fragments into pendingUrl,
 * closes the filter screen, and opens FilterResultActivity with that string and three ratio values
 * as extras.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.common.Log.LogUtil;

class FilterSubmitListener implements View.OnClickListener {

   final FundFilterActivity activity;
    FilterSubmitListener(final FundFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Fragments are joined in the order currency, bond, stock, fee, with no separator added
        // here.
        activity.pendingUrl = activity.currencyQuery + activity.bondQuery + activity.stockQuery + activity.feeQuery;
        LogUtil.verbose("fundType", activity.pendingUrl);
        startFilterResult();
    }

    private void startFilterResult() {
        activity.finish();
        activity.activityAnimDown();
        final Intent intent = new Intent(activity, FilterResultActivity.class);
        intent.putExtra("fundType", activity.pendingUrl);
        // Extra keys differ from field names: subsFeeRatio goes under "oneMonth", redeemFeeRatio
        // under "threeMonth" and rateRatio under "oneYear".
        intent.putExtra("oneMonth", activity.subsFeeRatio);
        intent.putExtra("threeMonth", activity.redeemFeeRatio);
        intent.putExtra("oneYear", activity.rateRatio);
        activity.startActivity(intent);
    }
}
