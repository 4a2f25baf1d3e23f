package com.baidu.vsfinance.models;

/**
 * A province in which a bank opens cards. province_jc is its initial, used to group the list.
 */
public class Province {

	private String province_id;
	private String province_name;
	private String province_jc;

	public String getProvince_id() {
		return province_id;
	}

	public String getProvince_name() {
		return province_name;
	}

	public String getProvince_jc() {
		return province_jc;
	}
}
