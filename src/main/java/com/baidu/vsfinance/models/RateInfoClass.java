/*
 * Wraps a list of FundRate entries; the list stays null until setList is called.
 */
package com.baidu.vsfinance.models;

import java.util.List;

public class RateInfoClass {
	
	private List<FundRate> list;

	public List<FundRate> getList() {
		return list;
	}

	public void setList(List<FundRate> list) {
		this.list = list;
	}
	
	
	
}
