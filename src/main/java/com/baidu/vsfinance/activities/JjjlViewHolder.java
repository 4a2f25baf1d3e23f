/*
 * Caches one fund row's name, type and rate views and its container for JjjlFundAdapter, along
 * with the item position last bound to the row.
 */
package com.baidu.vsfinance.activities;

import android.widget.RelativeLayout;

import com.baidu.vsfinance.views.AutoTextView;

class JjjlViewHolder {

   final JjjlFundAdapter adapter;
    int position;
    AutoTextView typeView;
    AutoTextView rateView;
    AutoTextView nameView;
    RelativeLayout container;

    JjjlViewHolder(final JjjlFundAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
