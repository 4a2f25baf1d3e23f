/*
 * Holds the title TextView of a letter header row built by ProvinceListAdapter.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

class CharacterViewHolder {
	
	TextView titleText;
	final ProvinceListAdapter adapter;

	CharacterViewHolder(ProvinceListAdapter adapter) {
		this.adapter = adapter;
	}
	
}
