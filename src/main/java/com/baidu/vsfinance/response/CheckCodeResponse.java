package com.baidu.vsfinance.response;

/**
 * Answer to an SMS code check: result "0" means the code matched.
 */
public class CheckCodeResponse {

	private String result;

	public String getResult() {
		return result;
	}
}
