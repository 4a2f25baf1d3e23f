/*
 * Stores the add-card row's layout and list position, which CardAddClickListener reads to find the
 * row's item.
 */
package com.baidu.vsfinance.activities;

import android.widget.RelativeLayout;

/**
 * 添加银行卡行的视图持有者
 *
 */
class ClickableRowHolder {
	RelativeLayout layout;
	int position;
	final SelectCardAdapter adapter;
	ClickableRowHolder(SelectCardAdapter ada) {adapter=ada;}
}
