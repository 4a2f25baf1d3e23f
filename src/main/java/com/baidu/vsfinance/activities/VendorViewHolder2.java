/*
 * Caches a vendor row's name and number views plus the list position that VendorCallClickListener
 * uses to find the vendor.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

class VendorViewHolder2 {

    TextView nameView;
    TextView phoneView;
    int position;
    final VendorListAdapter adapter;

    VendorViewHolder2(VendorListAdapter adapter) {
        this.adapter = adapter;
    }
}
