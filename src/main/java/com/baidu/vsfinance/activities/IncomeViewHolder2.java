/*
 * Caches the child views of one income row, plus its list position, which IncomeItemClickListener2
 * reads to find the Income.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

import com.baidu.vsfinance.views.AutoTextView;

class IncomeViewHolder2 {
	AutoTextView nameView;
	TextView priceView;
	TextView labelView;
	AutoTextView valueView;
	int position;	
	final IncomeListAdapter adapter;
	
	IncomeViewHolder2(final IncomeListAdapter adapter) {
		this.adapter = adapter;
	}
}
