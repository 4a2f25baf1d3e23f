package com.baidu.framework.ui;

import java.util.List;

/**
 * One page of a list answer: its rows and the total number of rows on the server.
 */
public class RefreshPageResonse<T> {
	private int total_size;
	private List<T> list;

	public int getTotal_size() {
		return total_size;
	}

	public void setTotal_size(int total_size) {
		this.total_size = total_size;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
