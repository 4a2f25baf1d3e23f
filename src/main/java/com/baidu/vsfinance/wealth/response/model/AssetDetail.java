/*
 * Holds one asset's detail values as plain strings with paired getters and setters and no logic:
 * maturity time, redeem name and tip, total amount and redeemable share. Every value stays text,
 * so any parsing, formatting or null check falls to the caller.
 */
package com.baidu.vsfinance.wealth.response.model;

public class AssetDetail {
	/**定期到期时间**/
	private String dqdt;
	/**  现金宝赎回名称**/	
	private String redeem_name;
	/**  现金宝赎回提示**/	
	private String redeem_tip;
	/**  资产总额**/	
	private String zcze;
	/**  可赎回份额**/	
	private String surplus;
	public String getDqdt() {
		return dqdt;
	}
	public void setDqdt(String dqdt) {
		this.dqdt = dqdt;
	}
	public String getRedeem_name() {
		return redeem_name;
	}
	public void setRedeem_name(String redeem_name) {
		this.redeem_name = redeem_name;
	}
	public String getRedeem_tip() {
		return redeem_tip;
	}
	public void setRedeem_tip(String redeem_tip) {
		this.redeem_tip = redeem_tip;
	}
	public String getZcze() {
		return zcze;
	}
	public void setZcze(String zcze) {
		this.zcze = zcze;
	}
	public String getSurplus() {
		return surplus;
	}
	public void setSurplus(String surplus) {
		this.surplus = surplus;
	}
	
}
