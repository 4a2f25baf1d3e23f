/*
 * Carries one entry of a term holding list: maturity time, total amount and redeem name, all kept
 * as strings with no parsing or validation.
 */
package com.baidu.vsfinance.wealth.response.model;

/**
 * 定期详情列表信息
 */
public class TermDetailAging {
	/**  定期到期时间**/	
	private String dqdt;
	/**  总额**/	
	private String zcze;
	/**  赎回名称**/	
	private String redeem_name;
	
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
	public String getZcze() {
		return zcze;
	}
	public void setZcze(String zcze) {
		this.zcze = zcze;
	}
}
