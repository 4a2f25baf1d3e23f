/*
 * Caches the views of one ProductAdapter row. Its position is rewritten on each bind and read by
 * ProductAdapter.onClick to find the product that was tapped.
 */
package com.baidu.vsfinance.wealth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.views.AutoTextView;

class ProductViewHolder {

	final ProductAdapter adapter;

	ProductViewHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}

	public AutoTextView hbText;
	public AutoTextView nameText;
	public TextView typeText;
	public AutoTextView amountText;
	public ImageView logo;
	public AutoTextView termText;
	public int position;
}
