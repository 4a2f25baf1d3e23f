/*
 * Caches one fund row's child views and its position, which the click listeners read back from the
 * view tag.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

class FundViewHolder2 {
	final FundListAdapter2 adapter;
	TextView fundCodeView;
	TextView fundNameView;
	TextView netValueView;
	ImageView attentionView;
	TextView rateView;
	TextView rateUnitView;
	
	int position;
	FundViewHolder2(FundListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
