/*
 * Callback given to each fund row's AutoTextView. It accepts every check, and when the view's tag
 * changes it resets the subtitle to the getJjjc value of the fund at the holder's position.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.views.ViewCallback;

class FundItemCallback implements ViewCallback {
	final FundListAdapter adapter;

	FundItemCallback(FundListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onViewCheck(View view) {
		return true;
	}

	@Override
	public void onTagChanged(View view, String tag) {
		FundViewHolder holder = (FundViewHolder) view.getTag();
		if (holder != null) {
			holder.subtitleView.setText(adapter.funds.get(holder.position).getJjjc());
		}
	}
}
