/*
 * Caches one fund row's child views and the list position it currently shows, so listeners can map
 * a tapped view back to its fund.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.views.AutoTextView;

class FundViewHolder3 {
	
	final FundListAdapter3 adapter;
	
	FundViewHolder3(final FundListAdapter3 adapter){
		this.adapter = adapter;
	}
    TextView codeView;
    AutoTextView nameView;
    TextView companyNameView;

    ImageView attentionIcon;
    TextView valueView;
    TextView unitView;

    int position;
}
