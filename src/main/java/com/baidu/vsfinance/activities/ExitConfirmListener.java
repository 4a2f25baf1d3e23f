/*
 * Click handler reached through an AssetDetailCallback. It dismisses that activity's popup dialog,
 * finishes all activities, and then opens the app market from the same activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class ExitConfirmListener implements View.OnClickListener {

   final AssetDetailCallback holder;

   ExitConfirmListener(final AssetDetailCallback holder) {
       super();
       this.holder = holder;
   }

    @Override
    public void onClick(final View v) {
        holder.activity.dismissPopDialog();
        holder.activity.finishAllActivities();
        FundUtils.openAppMarket(holder.activity);
    }
}
