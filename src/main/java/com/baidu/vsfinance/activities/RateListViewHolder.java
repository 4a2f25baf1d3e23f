/*
 * Caches a rate list row's name, rate and discount views, divider and value container;
 * RateListAdapter fills it when the row is inflated.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class RateListViewHolder {

   final RateListAdapter adapter;
    TextView nameView;
    TextView rateView;
    TextView discountView;
    View divider;
    ViewGroup container;

RateListViewHolder(final RateListAdapter adapter) {
    super();
    this.adapter = adapter;
}

}
