/*
 * Caches the child views of one card inflated by FhjlListAdapter. position is the index of the row
 * the card currently shows; getView sets it on each bind and FhjlItemClickListener reads it.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.views.AutoTextView;

/**
 * 分红记录
 */
class FhjlViewHolder {

	final FhjlListAdapter adapter;

	RelativeLayout rootLayout;
	
	TextView title;
	AutoTextView typeLabel;
	AutoTextView amountView;

	AutoTextView fundName;

	TextView bankName;

	AutoTextView cardNo;

	TextView updateTime;

	ImageView bankLogo;
	
	int position;
	
	FhjlViewHolder(FhjlListAdapter adapter) {
		this.adapter = adapter;
	}
}
