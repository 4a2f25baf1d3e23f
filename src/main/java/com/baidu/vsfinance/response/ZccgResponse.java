package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.Zccg;

import java.util.List;

/**
 * 重仓持股/持债Response
 */
public class ZccgResponse {
	private List<Zccg> list;
	private String update_date;

	public List<Zccg> getList() {
		return list;
	}

	public String getUpdate_date() {
		return update_date;
	}
}
