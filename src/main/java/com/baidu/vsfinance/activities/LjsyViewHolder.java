/*
 * Caches a row's date and amount views and its position, which LjsyItemClickListener reads on a
 * tap.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

class LjsyViewHolder {
	TextView dateView;
	TextView amountView;

	int position;

	final LjsyAdapter adapter;

	LjsyViewHolder(LjsyAdapter adapter) {
		this.adapter = adapter;
	}
}
