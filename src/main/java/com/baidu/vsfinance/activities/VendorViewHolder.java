/*
 * Caches a vendor row's name, phone and icon views, plus the position VendorItemClickListener uses
 * to find the vendor.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

class VendorViewHolder {
	TextView nameView;
	TextView phoneView;
	ImageView icon;

	int position;

	final VendorAdapter adapter;

	VendorViewHolder(VendorAdapter adapter) {
		this.adapter = adapter;
	}
}
