/*
 * Holds the views of one list row plus its position, which ItemClickListener uses to look up the
 * row's item.
 */
package com.baidu.vsfinance.wealthmanager.adapter.holder;

import android.widget.Button;
import android.widget.TextView;

public class ItemViewHolder {

	public TextView nameView;
	public TextView descView;
	public Button leftButton;
	public Button rightButton;
	public int position;
	
}
