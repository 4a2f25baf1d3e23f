/*
 * A single-method callback; implementers receive the int position of the selected item.
 */
package com.baidu.views;

public interface ItemSelectListener{
	/**
	 * 指示当前的选项的回调接口
	 */
	public void onItemSelectedCallBack(int position);
}
