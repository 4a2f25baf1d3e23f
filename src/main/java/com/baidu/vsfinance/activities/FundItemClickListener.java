/*
 * Opens FundDetailActivity for a tapped row, reading the fund from adapter.funds at the position
 * stored in the row's tagged holder.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class FundItemClickListener implements View.OnClickListener {
	final FundListAdapter2 adapter;
	FundItemClickListener(FundListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {

		FundViewHolder2 holder = (FundViewHolder2) view.getTag();

		// A view without a holder tag does nothing; otherwise the vendor id, the fund code and the
		// edit and attention flags are passed as extras.
		if (holder != null) {
			Intent intent = new Intent(adapter.activity, FundDetailActivity.class);
			intent.putExtra("vendor_id", adapter.funds.get(holder.position).getVendor_id());
			intent.putExtra("fundCode", adapter.funds.get(holder.position).getFund_code());
			intent.putExtra("isEdit", adapter.funds.get(holder.position).getIsEdit());
			intent.putExtra("isAttention", adapter.funds.get(holder.position).getIsAttention());
			adapter.activity.startActivity(intent);

		}
	}
}
