/*
 * Caches the child views of one fund list row so they are looked up once per row.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.views.AutoTextView;

/**
 * 存储items上的控件来减少查询次数(findViewById)的类 非线程安全
 *
 */
class FundViewHolder {

	TextView titleView;
	
	AutoTextView subtitleView;

	TextView amountView;

	TextView bankView;

	ImageView tagView;

	TextView cardView;

	TextView dateView;

	RelativeLayout logoView;

	/**
	 * Index into the adapter's fund list that the row's click listeners read.
	 */
	int position;

	final FundListAdapter parent;

	FundViewHolder(FundListAdapter parent) {
		this.parent = parent;
	}
}
