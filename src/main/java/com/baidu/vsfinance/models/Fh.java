package com.baidu.vsfinance.models;

/**
 * One dividend record of a held fund: type 1 is a cash dividend in 元, 2 a reinvestment in 份,
 * 3 a reinvested amount in 元.
 */
public class Fh {

	private String income_id;
	private String type;
	private String count;
	private String fh_name;
	private String fund_name;
	private String bank_name;
	private String bank_logo_url;
	private String card_no;
	private String update_date;

	public String getIncome_id() {
		return income_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCount() {
		return count;
	}

	public String getFh_name() {
		return fh_name;
	}

	public String getFund_name() {
		return fund_name;
	}

	public String getBank_name() {
		return bank_name;
	}

	public String getBank_logo_url() {
		return bank_logo_url;
	}

	public String getCard_no() {
		return card_no;
	}

	public String getUpdate_date() {
		return update_date;
	}
}
