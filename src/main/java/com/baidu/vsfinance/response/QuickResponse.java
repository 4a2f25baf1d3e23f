package com.baidu.vsfinance.response;

/**
 * Answer to a quick-binding code check: result "0" bound, "1" refused, empty still in progress;
 * phone is the vendor's service number.
 */
public class QuickResponse {

	private String result;
	private String message;
	private String phone;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public String getPhone() {
		return phone;
	}
}
