/*
 * Caches one AssetAdapter product row's container, name, profit and nested aging list, plus the
 * position it was last bound to.
 */
package com.baidu.vsfinance.wealth.adapter;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.vsfinance.views.AutoTextView;

class AssetDetailHolder {

	final AssetAdapter adapter;

	AssetDetailHolder(AssetAdapter adapter) {
		this.adapter = adapter;
	}

	public LinearLayout container;
	public AutoTextView nameText;
	public AutoTextView profitText;
	public ListView agingList;
	public int position;
}
