/*
 * Opens the detail screen for a tapped income row. The row's IncomeViewHolder2 tag gives its
 * position in the adapter's items. An Income with product type "2" starts
 * WealthAssetDetailActivity with the fund code. Any other type starts AssetDetailActivity with a
 * Value carrying getJjjc and the fund code.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.models.Income;
import com.baidu.vsfinance.models.Value;
import com.baidu.vsfinance.wealth.activities.WealthAssetDetailActivity;

class IncomeItemClickListener2 implements View.OnClickListener {

	final IncomeListAdapter adapter;
	
	IncomeItemClickListener2(final IncomeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		IncomeViewHolder2 holder = (IncomeViewHolder2)v.getTag();
		// Title strings and the marker share the list, so positions that don't hold an Income are
		// ignored; a view with no holder tag does nothing.
		if (holder != null && adapter.items.get(holder.position) instanceof com.baidu.vsfinance.models.Income) {
			final Income income = (Income)adapter.items.get(holder.position);
			Intent intent = null;
			// getProduct_type() must not be null for this comparison.
			if (income.getProduct_type().equals("2")) {
				intent = new Intent(this.adapter.activity, WealthAssetDetailActivity.class);
				intent.putExtra("fundCode", income.getFund_code());
			}
			else {
				intent = new Intent(this.adapter.activity, AssetDetailActivity.class);
				Value mapObj = new Value();
				mapObj.setJjjc(income.getJjjc());
				mapObj.setFund_code(income.getFund_code());
				intent.putExtra("value", mapObj);
			}
			this.adapter.activity.startActivity(intent);
		}
	}

}
