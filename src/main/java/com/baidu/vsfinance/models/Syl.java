package com.baidu.vsfinance.models;

/**
 * A fund's headline yield: its label and value.
 */
public class Syl {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
