/*
 * Caches a bank row's name and logo views plus the list position last bound to that row.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

class BankViewHolder {
	TextView nameView;
	ImageView logoView;
	int position;
	final BankListAdapter adapter;
	BankViewHolder(BankListAdapter adapter){
		this.adapter = adapter;
	}
}
