package com.baidu.vsfinance.models;

/**
 * One row of a fund's basic information: a key and its values.
 */
public class Base {

	private String key;
	private String[] value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String[] getValue() {
		return value;
	}

	public void setValue(String[] value) {
		this.value = value;
	}
}
