/*
 * Carries one fund entry of a recommended list in six String fields, with no logic. Every field
 * starts null until its setter runs, and MsgRecommend holds a list of these entries.
 */
package com.baidu.vsfinance.models;

public class MsgFund {
	
	
	private String fundListType;
	
	private String vendorId;
	
	private String fundCode;
	
	private String fundName;
	
	/**
	 * Kept as text, so any numeric use needs parsing by the caller.
	 */
	private String hb;
	
	private String tzqx;
	
	


	public String getFundListType() {
		return fundListType;
	}

	public void setFundListType(String fundListType) {
		this.fundListType = fundListType;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getHb() {
		return hb;
	}

	public void setHb(String hb) {
		this.hb = hb;
	}

	public String getTzqx() {
		return tzqx;
	}

	public void setTzqx(String tzqx) {
		this.tzqx = tzqx;
	}
	
	
	
}
