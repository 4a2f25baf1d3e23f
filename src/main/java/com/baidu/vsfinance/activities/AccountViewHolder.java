/*
 * Holds the two text views of one account row so NewActivityAdapter can reuse an inflated row
 * instead of looking the views up again.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

class AccountViewHolder {


    TextView nameView;

    TextView styleView;
    
    final NewActivityAdapter adapter;
    
    AccountViewHolder(NewActivityAdapter adapter) {
        this.adapter = adapter;
    }
}
