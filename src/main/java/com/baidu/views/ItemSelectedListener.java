/*
 * Single callback that receives the index of a selected item.
 */
package com.baidu.views;

public interface ItemSelectedListener {

	public void onItemSelected(int index);
}
