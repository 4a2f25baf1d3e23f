/*
 * Opens the fund detail screen for a tapped fund row. The view's FundViewHolder tag gives the
 * position, and that list entry is converted to a Fund. Its code, vendor id, edit flag and
 * attention flag are passed as extras. A view without a holder tag does nothing.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.ShowFund;
import com.baidu.vsfinance.util.FundUtils;

class FundDetailClickListener implements View.OnClickListener {

	final FundListAdapter adapter;

	FundDetailClickListener(FundListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		FundViewHolder holder = (FundViewHolder) v.getTag();
		if (holder != null) {
			com.baidu.mobstat.e.a(adapter.activity,
					"",
					"");
			Intent intent = new Intent(adapter.activity, FundDetailActivity.class);
			Fund fund = FundUtils.showFundToFund(adapter.funds.get(holder.position));
			intent.putExtra("fundCode", fund.getFund_code());
			intent.putExtra("vendor_id", fund.getVendor_id());
			intent.putExtra("isEdit", fund.getIsEdit());
			intent.putExtra("isAttention", fund.getIsAttention());
			adapter.activity.startActivity(intent);
		}
	}
}
