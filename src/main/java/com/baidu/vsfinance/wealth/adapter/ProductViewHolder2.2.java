package com.baidu.vsfinance.wealth.adapter;

import android.widget.TextView;

import com.baidu.vsfinance.views.AutoTextView;

/**
 * 理财产品的View holder
 * */
class ProductViewHolder2 {
	public TextView statusView;
	public AutoTextView descView;
	public AutoTextView tagView;
	public TextView amountView;
	public TextView nameView;
	public TextView rateView;
	public TextView periodView;

	/**
	 * Owning adapter, fixed at construction; the holder itself only caches the row's widgets.
	 */
	final AssetDetailAdapter adapter;

	ProductViewHolder2(AssetDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
