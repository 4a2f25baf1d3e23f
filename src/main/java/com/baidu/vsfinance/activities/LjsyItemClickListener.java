/*
 * Opens IncomeRecordActivity for a tapped Ljsy row, passing the activity's productType and the
 * row's date as extras. The position from the holder tag is checked against activity.items, and
 * the entry there must be an Ljsy, so out-of-range or non-Ljsy slots start nothing.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.models.Ljsy;

class LjsyItemClickListener implements View.OnClickListener {

	final LjsyAdapter adapter;

	LjsyItemClickListener(LjsyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		LjsyViewHolder holder = (LjsyViewHolder) v.getTag();
		if (holder != null) {
			if (holder.position >= 0 && holder.position <= adapter.activity.items.size() - 1) {
				if (adapter.activity.items.get(holder.position) instanceof Ljsy) {
					Ljsy lj = (Ljsy) adapter.activity.items.get(holder.position);
					Intent intent = new Intent(adapter.activity, IncomeRecordActivity.class);
					intent.putExtra("product_type", adapter.activity.productType);
					intent.putExtra("time", lj.getDt());

					adapter.activity.startActivity(intent);
				}
			}
		}
	}
}
