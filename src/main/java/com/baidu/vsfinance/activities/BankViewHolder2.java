/*
 * Caches one bank row's logo and name views so BankListAdapter2 can rebind a recycled row without
 * looking its views up again.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

class BankViewHolder2 {

    ImageView logoView;
    TextView nameView;


    final BankListAdapter2 adapter;

    BankViewHolder2(BankListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
