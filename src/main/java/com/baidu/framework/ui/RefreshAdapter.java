package com.baidu.framework.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of one refreshable page: TabRefreshController hands it a list and appends each loaded
 * page to it. Rows are the list's items unless a subclass counts them another way.
 */
public abstract class RefreshAdapter<T> extends BaseAdapter {
	protected Context context;
	private List<T> list = new ArrayList<T>();

	public RefreshAdapter(Context context) {
		this.context = context;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
