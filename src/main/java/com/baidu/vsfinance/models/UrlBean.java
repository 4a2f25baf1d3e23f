package com.baidu.vsfinance.models;

/**
 * 基金详情中的链接行：标题与地址
 */
public class UrlBean {
	private String key;
	private String val;

	public String getKey() {
		return key;
	}

	public String getVal() {
		return val;
	}
}
