/*
 * Describes one redemption option as a plain bean: a numeric kind, a display name, a tip and a
 * flag for default selection.
 */
package com.baidu.vsfinance.wealth.response.model;

public class RedeemType {
	/**  1:全部赎回；2:部分赎回 ,3:定期赎回	**/
	private int value;
	private String redeem_name;
	private String tip;
	/**  1:默认选中  ,0:非默认**/
	private int is_check;
	/**
	 * The code is returned as stored; nothing here checks it against the three kinds listed above,
	 * so any int passes through.
	 */
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	public String getRedeem_name() {
		return redeem_name;
	}
	public void setRedeem_name(String redeem_name) {
		this.redeem_name = redeem_name;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	/**
	 * Also unchecked: a value other than 1 or 0 is kept as set, and an unset flag reads 0.
	 */
	public int getIs_check() {
		return is_check;
	}
	public void setIs_check(int is_check) {
		this.is_check = is_check;
	}
	
}
