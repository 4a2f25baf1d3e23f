/*
 * Caches one RedeemTypeAdapter row's check icon, tip, name and divider, plus the position it was
 * last bound to, which click handling uses.
 */
package com.baidu.vsfinance.wealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RedeemViewHolder {

	final RedeemTypeAdapter adapter;

	RedeemViewHolder(RedeemTypeAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView checkIcon;
	public TextView tipText;
	public TextView nameText;
	public View divider; // 分割线
	public int position;
}
