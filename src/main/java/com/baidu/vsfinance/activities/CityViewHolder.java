/*
 * Caches one city row's views plus the position read by CityListAdapter.onClick.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder {
	final CityListAdapter adapter;
	int position;
	TextView nameView;
	ImageView checkIcon;

	CityViewHolder(CityListAdapter adapter) {
		this.adapter = adapter;
	}
}
