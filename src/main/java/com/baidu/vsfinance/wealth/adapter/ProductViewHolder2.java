/*
 * Caches the seven views of one AssetDetailAdapter row; two of them are AutoTextViews whose fitted
 * text the adapter writes back.
 */
package com.baidu.vsfinance.wealth.adapter;

import android.widget.TextView;

import com.baidu.vsfinance.views.AutoTextView;

class ProductViewHolder2 {

	final AssetDetailAdapter adapter;

	ProductViewHolder2(AssetDetailAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView nameView;
	public TextView rateView;
	public TextView periodView;
	public TextView amountView;
	public TextView statusView;
	public AutoTextView descView;
	public AutoTextView tagView;
}
