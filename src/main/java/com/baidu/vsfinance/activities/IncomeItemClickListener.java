/*
 * Opens a detail screen for a tapped fund row of IncomeAdapter. The entry is found by the position
 * the adapter stored in the view's IncomeViewHolder tag. A product_type of "2" goes to
 * WealthAssetDetailActivity with the fund code; any other type goes to AssetDetailActivity with a
 * Value that carries the Jjjc name and the fund code.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.models.Income;
import com.baidu.vsfinance.models.Value;
import com.baidu.vsfinance.wealth.activities.WealthAssetDetailActivity;

class IncomeItemClickListener implements View.OnClickListener {

	final IncomeAdapter adapter;

	IncomeItemClickListener(IncomeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		IncomeViewHolder holder = (IncomeViewHolder) v.getTag();
		if (holder != null) {
			// Taps on a slot that holds a title or marker entry start nothing.
			if (this.adapter.items.get(holder.position) instanceof Income) {
				Income inc = (Income) adapter.items.get(holder.position);
				Intent amIntent = null;

				if (inc.getProduct_type().equals("2")) {
					amIntent = new Intent(adapter.activity, WealthAssetDetailActivity.class);
					amIntent.putExtra("fundCode", inc.getFund_code());
				} else {
					amIntent = new Intent(adapter.activity, AssetDetailActivity.class);
					Value av = new Value();
					av.setJjjc(inc.getJjjc());
					av.setFund_code(inc.getFund_code());
					amIntent.putExtra("value", av);
				}
				adapter.activity.startActivity(amIntent);
			}
		}
	}
}
