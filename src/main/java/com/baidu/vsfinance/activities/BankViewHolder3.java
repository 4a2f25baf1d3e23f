/*
 * Caches one bank row's child views and the position it was last bound to, for getView and the
 * unbind click.
 */
package com.baidu.vsfinance.activities;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class BankViewHolder3 {

	final BankListAdapter3 adapter;

	ImageView logoView;
	TextView nameView;
	TextView cardView;
	Button unbindButton;

	int position;

	BankViewHolder3(BankListAdapter3 bankListAdapter3) {
		adapter = bankListAdapter3;
	}

}
