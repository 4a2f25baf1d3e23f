/*
 * Holds the title text view of one AssetAdapter title row.
 */
package com.baidu.vsfinance.wealth.adapter;

import android.widget.TextView;

class AssetTitleHolder {

	final AssetAdapter adapter;

	AssetTitleHolder(AssetAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView titleText;
}
