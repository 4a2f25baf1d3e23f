/*
 * Caches the views of one fund row built by FundListAdapter4, plus the last position bound to that
 * row. The click and text listeners use that position to find the fund.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.views.AutoTextView;

class FundViewHolder4 {
    AutoTextView nameView;

    TextView codeView;

    TextView companyView;

    TextView valueView;

    TextView unitView;

    ImageView flagIcon;

    int position;

    final FundListAdapter4 adapter;

    FundViewHolder4(FundListAdapter4 adapter) {
        this.adapter = adapter;
    }
}
