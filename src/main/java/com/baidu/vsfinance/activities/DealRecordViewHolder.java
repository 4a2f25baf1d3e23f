/*
 * Holds the child views of one deal row; DealRecordAdapter fills it once when the row is inflated
 * and keeps it in the row's tag.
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
class DealRecordViewHolder {

	/**
	 * Index into the adapter's deal list, rewritten each time the row is bound; the click listener
	 * and fit callback read it.
	 */
	int position;

	AutoTextView amountView;

	TextView bankView;

	ImageView logoView;

	TextView redeemView;

	TextView opDateView;

	AutoTextView cardView;

	AutoTextView jjjcView;

	// 理财交易
	RelativeLayout lcjjContainer;

	//普通交易
	RelativeLayout normalContainer;

	RelativeLayout container;

	AutoTextView dateView;

	TextView redeemNameView;

	final DealRecordAdapter parent;

	DealRecordViewHolder(DealRecordAdapter parent) {
		this.parent = parent;
	}
}
