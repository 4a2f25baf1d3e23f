/*
 * Caches a fund row's four text views and its list position; IncomeItemClickListener reads that
 * position on a tap.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

import com.baidu.vsfinance.views.AutoTextView;

class IncomeViewHolder {
	AutoTextView titleView;
	TextView valueView;
	TextView labelView;
	AutoTextView amountView;

	int position;

	final IncomeAdapter adapter;

	IncomeViewHolder(IncomeAdapter adapter) {
		this.adapter = adapter;
	}
}
