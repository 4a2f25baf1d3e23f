/*
 * Plain holder grouping three TextViews and an int type with its MsgDetailActivity; it has no
 * methods.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

class MsgDetailViewHolder {
	final MsgDetailActivity activity;
	
	MsgDetailViewHolder(MsgDetailActivity activity) {
		this.activity = activity;
	}
	
	TextView nameView;
	TextView valueView;
	TextView infoView;
	int type;
}
