/*
 * Opens FhDetailActivity for a tapped row and passes that row's income_id and type as extras. The
 * row is found through the FhjlViewHolder stored as the view's tag.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

/**
 * 单击进入详情页面
 */
class FhjlItemClickListener implements View.OnClickListener {

	final FhjlListAdapter adapter;

	FhjlItemClickListener(FhjlListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		FhjlViewHolder holder = (FhjlViewHolder) v.getTag();
		// Skips the click when there is no holder or its stored position falls outside the current
		// items list.
		if (holder != null && holder.position >= 0 && holder.position < adapter.items.size()) {
			Intent intent = new Intent(adapter.activity, FhDetailActivity.class);
			intent.putExtra("income_id", adapter.items.get(holder.position).getIncome_id());
			intent.putExtra("type", adapter.items.get(holder.position).getType());
			adapter.activity.startActivity(intent);
		}
	}

}
