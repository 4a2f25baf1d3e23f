/*
 * Opens the fund detail screen when a fund row is tapped. It passes the fund's code, vendor id,
 * edit flag and attention flag as intent extras. The fund is found through the row's
 * FundViewHolder3 tag and that holder's position in the adapter's funds list.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class FundItemClickListener2 implements View.OnClickListener {
	
	final FundListAdapter3 adapter;
	
	FundItemClickListener2(final FundListAdapter3 adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// holder.position is refreshed on every bind in FundListAdapter3.getView, so a recycled
		// row resolves to the fund it currently shows.
		FundViewHolder3 holder = (FundViewHolder3) v
                .getTag();
        com.baidu.mobstat.e.a(
                adapter.activity, "jijinliebiao",
                "基金列表-基金详情页");

        if (holder != null) {
            Intent intent = new Intent(
            		adapter.activity,
                    FundDetailActivity.class);
            intent.putExtra(
                    "fundCode",
                    adapter.funds.get(holder.position)
                            .getFund_code());
            intent.putExtra(
                    "vendor_id",
                    adapter.funds.get(holder.position)
                            .getVendor_id());
            intent.putExtra(
                    "isEdit",
                    adapter.funds.get(holder.position)
                            .getIsEdit());
            intent.putExtra(
                    "isAttention",
                    adapter.funds.get(holder.position)
                            .getIsAttention());
            adapter.activity.startActivity(intent);
        }
	}

}
