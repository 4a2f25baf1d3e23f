/*
 * Caches one search result row's subviews. priceView shows getJjpy, codeView shows the fund code,
 * and position is the index last bound.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.views.AutoTextView;

class SearchResultViewHolder {
	TextView typeView;
	AutoTextView nameView;
	TextView priceView;
	TextView institutionView;
	TextView codeView;
	TextView extraView;
	ImageView attentionIcon;
	int position;
	final SearchResultAdapter adapter;

	SearchResultViewHolder(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}
}
