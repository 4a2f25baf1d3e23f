/*
 * Click listener tied to one fixed text. Each click hands that text and the activity to
 * FundDetailActivity.callOpenNotice, whatever view fired it.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DetailStringClickListener implements View.OnClickListener {

   final FundDetailActivity activity;  final String text;

DetailStringClickListener(final FundDetailActivity activity, final String text) {
    super();
    this.activity = activity;
    this.text = text;
}

@Override
public void onClick(final View v) {
    FundDetailActivity.callOpenNotice(activity, text);
}
}
