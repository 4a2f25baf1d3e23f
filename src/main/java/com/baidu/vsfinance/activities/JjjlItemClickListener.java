/*
 * Row click handler for JjjlFundAdapter. It takes a JjjlViewHolder from the clicked view's tag and
 * looks up the item at the holder's position. For an active JjjlFund, it opens FundDetailActivity
 * with that fund's code and vendor id.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.models.JjjlFund;
import com.common.util.StringUtils;

class JjjlItemClickListener implements View.OnClickListener {

   final JjjlFundAdapter adapter;

   JjjlItemClickListener(final JjjlFundAdapter adapter) {
       super();
       this.adapter = adapter;
   }

    @Override
    public void onClick(final View v) {
        final JjjlViewHolder holder = (JjjlViewHolder)v.getTag();
        if (holder != null && adapter.items.get(holder.position) instanceof JjjlFund) {
            JjjlFund item = (JjjlFund)adapter.items.get(holder.position);
            // Only an active value of exactly "1" opens the detail screen. An empty value or any
            // other value does nothing.
            if (!StringUtils.isEmpty(item.getActive()) && item.getActive().equals("1")) {
                Intent intent = new Intent(adapter.activity, FundDetailActivity.class);
                intent.putExtra("fundCode", item.getFund_code());
                intent.putExtra("vendor_id", item.getVendor_id());
                adapter.activity.startActivity(intent);
            }
        }
    }
}
