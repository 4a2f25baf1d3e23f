/*
 * Receives a chosen index, its item text, and the reporting view.
 */
package com.baidu.vsfinance.views;

import android.view.View;

public interface SelectionListener {
	public void onSelected(int index,String item,View selfView);
}
