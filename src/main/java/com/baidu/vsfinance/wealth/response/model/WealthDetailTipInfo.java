package com.baidu.vsfinance.wealth.response.model;

/**
 * One tip of a wealth product's detail: a title and an optional message.
 */
public class WealthDetailTipInfo {
	private String title;
	private String message;

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}
}
