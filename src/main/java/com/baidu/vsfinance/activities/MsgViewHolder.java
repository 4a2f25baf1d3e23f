/*
 * Holds the row view references for MsgAdapter and is stored as the row view's tag; position is
 * rewritten on every bind and is how the click and title callbacks find the row's Message.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.BadgeView;

class MsgViewHolder {
	final MsgAdapter adapter;
	
	MsgViewHolder(MsgAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView attentionIcon;
	int position;
	AutoTextView titleView;
	TextView briefView;
	TextView timeView;
	BadgeView badgeView;
}
