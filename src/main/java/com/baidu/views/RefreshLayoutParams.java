/*
 * Width and height layout params plus a position, which is -1 until set, and a viewType.
 */
package com.baidu.views;

import android.view.ViewGroup;

public class RefreshLayoutParams extends ViewGroup.LayoutParams {
	public int position = -1;
	public int viewType;

	public RefreshLayoutParams(int width, int height) {
		super(width, height);
	}
}
