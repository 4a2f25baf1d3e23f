/*
 * Holds the title, value and percent text views of one text row.
 */
package com.baidu.vsfinance.wealthmanager.adapter.holder;

import android.widget.TextView;

public class TextViewHolder {

	public TextView titleView;
	public TextView valueView;
	public TextView percentView;
	
}
