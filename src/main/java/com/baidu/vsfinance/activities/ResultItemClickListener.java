/*
 * Opens the fund detail screen for a tapped search result row. It passes the code, vendor id, edit
 * flag and attention flag of the fund at the holder's position in the activity's funds list.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class ResultItemClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;

	ResultItemClickListener(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		SearchResultViewHolder viewHolder = (SearchResultViewHolder) v.getTag();
		// Rows without a holder tag are ignored.
		if(viewHolder != null) {
			Intent intent = new Intent(this.adapter.activity, FundDetailActivity.class);
			intent.putExtra("vendor_id", this.adapter.activity.funds.get(viewHolder.position).getVendor_id());
			intent.putExtra("fundCode",this.adapter.activity.funds.get(viewHolder.position).getFund_code());
			intent.putExtra("isEdit",this.adapter.activity.funds.get(viewHolder.position).getIsEdit());
			intent.putExtra("isAttention", this.adapter.activity.funds.get(viewHolder.position).getIsAttention());
			this.adapter.activity.startActivity(intent);
		}
	}
}
