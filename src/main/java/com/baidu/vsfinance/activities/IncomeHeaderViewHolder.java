/*
 * Holds a section-title row's title and divider views so IncomeAdapter can rebind a recycled row
 * without new lookups.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.TextView;

class IncomeHeaderViewHolder {
	TextView titleView;

	View divider;

	final IncomeAdapter adapter;

	IncomeHeaderViewHolder(IncomeAdapter adapter) {
		this.adapter = adapter;
	}
}
