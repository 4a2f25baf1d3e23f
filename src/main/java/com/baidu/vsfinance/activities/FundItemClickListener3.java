/*
 * Opens the fund detail screen when a row of the stock detail fund list is tapped. The row's
 * position comes from the holder stored in the view's tag.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class FundItemClickListener3 implements View.OnClickListener {
	final FundListAdapter5 adapter;

	FundItemClickListener3(FundListAdapter5 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		FundViewHolder5 viewHolder = (FundViewHolder5) view.getTag();
		if(viewHolder != null) {
			com.baidu.mobstat.e.a(this.adapter.activity, "zhishuxiangqing", "指数详情基金列表- 基金详情页");
			Intent intent = new Intent(this.adapter.activity, FundDetailActivity.class);
			// All four extras come from the same list entry. The holder's position is rewritten on
			// every bind, so it matches the recycled row.
			intent.putExtra("fundCode", this.adapter.funds.get(viewHolder.position).getFund_code());
			intent.putExtra("vendor_id", this.adapter.funds.get(viewHolder.position).getVendor_id());
			intent.putExtra("isEdit", this.adapter.funds.get(viewHolder.position).getIsEdit());
			intent.putExtra("isAttention", this.adapter.funds.get(viewHolder.position).getIsAttention());
			this.adapter.activity.startActivity(intent);
		}
	}
}
