/*
 * Plain bean for one entry of a deal list: an order number, an int type and string fields such as
 * fundCode, bank_name, appAmt and op_date, each reached through its own getter and setter.
 */
package com.baidu.vsfinance.models;

public class Deal {
	
	private String order_no;
	/**
	 * type is a primitive int, so an unset value reads as 0, not null; code that switches on it
	 * sees 0 as a real value.
	 */
	private int type;
	private String fundCode;
	private String jjjc;
	private String bank_name;
	private String appAmt;
	private String op_date;
	private String card_no;
	private String appVol;
	private String logo_url;
	private String redeem_name;
	/**
	 * Kept as a String, not a boolean, so callers compare its text and get null when it was never
	 * set.
	 */
	private String is_lcjj;
	
	
	public String getIs_lcjj() {
		return is_lcjj;
	}

	public void setIs_lcjj(String is_lcjj) {
		this.is_lcjj = is_lcjj;
	}

	public String getRedeem_name() {
		return redeem_name;
	}

	public void setRedeem_name(String redeem_name) {
		this.redeem_name = redeem_name;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getJjjc() {
		return jjjc;
	}

	public void setJjjc(String jjjc) {
		this.jjjc = jjjc;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getAppAmt() {
		return appAmt;
	}

	public void setAppAmt(String appAmt) {
		this.appAmt = appAmt;
	}

	public String getOp_date() {
		return op_date;
	}

	public void setOp_date(String op_date) {
		this.op_date = op_date;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public String getAppVol() {
		return appVol;
	}

	public void setAppVol(String appVol) {
		this.appVol = appVol;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
}
