package com.baidu.vsfinance.models;

/**
 * A city of a province in which a bank opens cards.
 */
public class City {

	private String city_id;
	private String city_name;

	public String getCity_id() {
		return city_id;
	}

	public String getCity_name() {
		return city_name;
	}
}
