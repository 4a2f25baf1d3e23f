/*
 * Holds one Province row's name text, its selection flag image, and the list position last bound
 * to it, which the adapter's onClick reads.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

class ProvinceViewHolder {

	int position;
	TextView nameText;
	ImageView flagImage;

	final ProvinceListAdapter adapter;

	ProvinceViewHolder(ProvinceListAdapter adapter) {
		this.adapter = adapter;
	}

}
