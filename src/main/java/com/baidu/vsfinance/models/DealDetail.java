/*
 * Plain bean for the detail of one deal: string fields for fund code, amounts, dates, card, bank
 * and fee, four int fields and a confirm_date array, each reached through its own getter and
 * setter. Fields are declared in several places in the class, with accessors beside some of them,
 * so the full field list has to be gathered from the whole body.
 */
package com.baidu.vsfinance.models;

public class DealDetail {
	private String fund_code;
	private String amount;
	private String nav;
	private String op_date;
	private String card_no;
	private String appVol;
	private String jjjc;
	private String bank_name;
	private String appAmt;
	/**
	 * These four int fields default to 0 when never set, so 0 cannot be told apart from a missing
	 * value; the String fields default to null instead.
	 */
	private int deal_type;
	private int type;
	private int gmdz;
	private int shdz;
	private String logo_url;
	/**
	 * setConfirm_date keeps the caller's array itself, not a copy, so editing that array later
	 * changes what getConfirm_date returns.
	 */
	private String[] confirm_date;
	
	public String[] getConfirm_date() {
		return confirm_date;
	}

	public void setConfirm_date(String[] confirm_date) {
		this.confirm_date = confirm_date;
	}

	/**
	 * Like the fields above, these hold text as given with no parsing, so numeric conversions and
	 * their null or format failures fall to the caller.
	 */
	private String phone;
	private String fee;
	private String ackdt;
	private String ackVol;
	private String cancel_time;
	private String message;
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}
	
	/**
	 * money and amount are separate fields with separate accessors; setting one leaves the other
	 * unchanged.
	 */
	private String money;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
	
	public int getGmdz() {
		return gmdz;
	}

	public void setGmdz(int gmdz) {
		this.gmdz = gmdz;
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

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public int getDeal_type() {
		return deal_type;
	}

	public void setDeal_type(int deal_type) {
		this.deal_type = deal_type;
	}

	public String getAckdt() {
		return ackdt;
	}

	public void setAckdt(String ackdt) {
		this.ackdt = ackdt;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getNav() {
		return nav;
	}

	public void setNav(String nav) {
		this.nav = nav;
	}

	public String getAckVol() {
		return ackVol;
	}

	public void setAckVol(String ackVol) {
		this.ackVol = ackVol;
	}

	public String getCancel_time() {
		return cancel_time;
	}

	public void setCancel_time(String cancel_time) {
		this.cancel_time = cancel_time;
	}

	public int getShdz() {
		return shdz;
	}

	public void setShdz(int shdz) {
		this.shdz = shdz;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
