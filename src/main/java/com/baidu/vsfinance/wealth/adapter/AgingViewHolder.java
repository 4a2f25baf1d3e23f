/*
 * Caches the row container, date text and amount text of one aging row, along with the adapter
 * that owns it.
 */
package com.baidu.vsfinance.wealth.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.vsfinance.views.AutoTextView;

class AgingViewHolder {

	final AgingAdapter adapter;

	AgingViewHolder(AgingAdapter adapter) {
		this.adapter = adapter;
	}

	public LinearLayout row;
	public TextView dateText;
	public AutoTextView amountText;
}
