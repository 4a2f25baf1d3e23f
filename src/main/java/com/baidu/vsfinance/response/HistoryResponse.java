package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.History;

import java.util.List;

/**
 * 历史净值Response：一页净值与总条数
 */
public class HistoryResponse {
	private List<History> list;
	private int total_size;

	public List<History> getList() {
		return list;
	}

	public int getTotal_size() {
		return total_size;
	}
}
