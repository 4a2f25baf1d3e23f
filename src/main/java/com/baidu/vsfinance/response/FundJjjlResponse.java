/*
 * Wraps one FundJjjl array, which is null until setList and is passed in and out by reference.
 */
package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.FundJjjl;

/**
 * 基金经理Response
 * 
 * 
 */
public class FundJjjlResponse {

	private FundJjjl[] list;

	public FundJjjl[] getList() {
		return list;
	}

	public void setList(FundJjjl[] list) {
		this.list = list;
	}

}
