/*
 * Caches the title text and divider of one section-title row in IncomeListAdapter.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.TextView;

class TitleViewHolder2 {

	TextView titleView;
	View dividerView;
	final IncomeListAdapter adapter;
	
	TitleViewHolder2(final IncomeListAdapter adapter) {
		this.adapter = adapter;
	}
}
