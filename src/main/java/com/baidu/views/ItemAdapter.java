package com.baidu.views;

import android.view.View;
import android.view.ViewGroup;

public abstract class ItemAdapter {

	public abstract int getCount();

	/**
	 * Get the type of View that will be created by {@link #getItemView} for the
	 * specified index.
	 * 
	 * @return view type
	 */
	public int getItemViewType(int position) {
		// By default every item shares one view type, so any convertView fits any position.
		return 0;
	}

	public abstract View getItemView(int position, ViewGroup parent,
			View convertView);

	public abstract void recycleItem(int position, ViewGroup parent, View view);

	public abstract int getItemHeight(int position, ViewGroup parent);
}
