/*
 * Caches a row's three text views and its list position, so InvestAdapter can rebind reused rows
 * and InvestClickListener can find the tapped bean.
 */
package com.baidu.vsfinance.wealthmanager.adapter;

import android.widget.TextView;

public final class InvestViewHolder {

    public TextView fundNameView;

    public int position;

    public TextView percentView;

    public TextView amountView;

    final InvestAdapter owner;

    public InvestViewHolder(InvestAdapter investAdapter)
    {
      this.owner = investAdapter;
    }
  }
