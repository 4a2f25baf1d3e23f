/*
 * Caches the subviews of one fund list row so that recycled rows skip findViewById. position is
 * the fund index last bound to the row.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.views.AutoTextView;

class FundViewHolder5 {
	final StockDetailActivity activity;
	AutoTextView titleView;
	TextView codeView;
	TextView institutionView;
	ImageView attentionIcon;
	TextView hbLabelView;
	int position;
	TextView rateView;

	FundViewHolder5(StockDetailActivity activity) {
		this.activity = activity;
	}
}
