/*
 * Plain holder of five String fields for one fund in a list, with no logic; every value is null
 * until set.
 */
package com.baidu.vsfinance.models;

public class PlateFundListData {
	private String product_code;
	private String hb;
	private String jjjc;
	private String vendor_id;
	/**
	 * Kept as text like the other fields, so sorting or summing it needs parsing first.
	 */
	private String zjzbl;
	public String getProduct_code() {
		return product_code;
	}
	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}
	public String getJjjc() {
		return jjjc;
	}
	public void setJjjc(String jjjc) {
		this.jjjc = jjjc;
	}
	public String getVendor_id() {
		return vendor_id;
	}
	public void setVendor_id(String vendor_id) {
		this.vendor_id = vendor_id;
	}
	public String getZjzbl() {
		return zjzbl;
	}
	public void setZjzbl(String zjzbl) {
		this.zjzbl = zjzbl;
	}
	public String getHb() {
		return hb;
	}
	public void setHb(String hb) {
		this.hb = hb;
	}

	
}
