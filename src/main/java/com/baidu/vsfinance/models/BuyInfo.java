/*
 * Plain bean that carries a vendor's purchase terms as strings, filled and read through its
 * getters and setters.
 */
package com.baidu.vsfinance.models;

public class BuyInfo {

	/**
	 * Every field is a String with no parsing or checks, so amounts and limits stay as text; any
	 * numeric conversion, and its failure on null or malformed input, falls to the caller. Unset
	 * fields read back as null.
	 */
	private String vendor_id;
	private String vendor_name;
	private String appAmt;
	private String hbSubsFee;
	private String subsFee;
	private String agentDisc;
	private String minWithdraw;
	private String minHold;
	private String allowGM;
	
	public String getVendor_id() {
		return vendor_id;
	}
	public void setVendor_id(String vendor_id) {
		this.vendor_id = vendor_id;
	}
	public String getVendor_name() {
		return vendor_name;
	}
	public void setVendor_name(String vendor_name) {
		this.vendor_name = vendor_name;
	}
	public String getAppAmt() {
		return appAmt;
	}
	public void setAppAmt(String appAmt) {
		this.appAmt = appAmt;
	}
	public String getHbSubsFee() {
		return hbSubsFee;
	}
	public void setHbSubsFee(String hbSubsFee) {
		this.hbSubsFee = hbSubsFee;
	}
	public String getSubsFee() {
		return subsFee;
	}
	public void setSubsFee(String subsFee) {
		this.subsFee = subsFee;
	}
	public String getAgentDisc() {
		return agentDisc;
	}
	public void setAgentDisc(String agentDisc) {
		this.agentDisc = agentDisc;
	}
	public String getMinWithdraw() {
		return minWithdraw;
	}
	public void setMinWithdraw(String minWithdraw) {
		this.minWithdraw = minWithdraw;
	}
	public String getMinHold() {
		return minHold;
	}
	public void setMinHold(String minHold) {
		this.minHold = minHold;
	}
	public String getAllowGM() {
		return allowGM;
	}
	public void setAllowGM(String allowGM) {
		this.allowGM = allowGM;
	}
}
