/*
 * Caches the three text views of one holding row so ZccgListAdapter can rebind recycled rows
 * without new lookups.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.views.AutoTextView;

class ZccgItemHolder {
    AutoTextView changeView;
    AutoTextView nameView;
    AutoTextView ratioView;
    final ZccgListAdapter adapter;

    ZccgItemHolder(ZccgListAdapter adapter) {
        this.adapter = adapter;
    }
}
