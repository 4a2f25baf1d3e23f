/*
 * Click listener tied to a position in the activity's baseInfos list. The entry's key is read when
 * the click happens, not when the listener is built, and is then passed to
 * FundDetailActivity.callOpenHoldings.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.models.Base;

class DetailTabClickListener implements View.OnClickListener {

   final FundDetailActivity activity;  final int position;

   DetailTabClickListener(final FundDetailActivity activity, final int position) {
       super();
       this.activity = activity;
       this.position = position;
   }

    @Override
    public void onClick(final View v) {
        FundDetailActivity.callOpenHoldings(activity, activity.baseInfos.get(position).getKey());
    }
}
