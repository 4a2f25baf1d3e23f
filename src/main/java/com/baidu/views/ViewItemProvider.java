/*
 * Supplies a page view for a position and takes it back when the pager frees it.
 */
package com.baidu.views;

import android.view.View;
import android.view.ViewGroup;

public interface ViewItemProvider {
	public Object getViewItem(View convertView, int position);
	public void freeViewItem(ViewGroup contaier, int position, Object item);
}
