/*
 * Describes one term product for a listing: fund code, expected annual yield, display and short
 * names, investment term, minimum purchase, logo and vendor id. All fields are plain strings with
 * paired getters and setters, so yield, term and minimum purchase arrive as text and must be
 * parsed by whoever displays or compares them.
 */
package com.baidu.vsfinance.wealth.response.model;

/**
 * 定期产品单个产品信息
 */
public class TermProductItem {
	/**  基金code**/
	private String fund_code;
	/**  预期年化收益率**/	
	private String hb;
	/**  基金名称**/	
	private String display_name;
	/**  投资期限**/	
	private String tzqx;
	/**  最小购买份额**/	
	private String appAmt;
	/**  基金简称**/	
	private String jjjc;
	/**  基金列表logo: 商品分类logo**/	
	private String logo;
	/**  供应商id**/
	private String vendor_id;
	/**
	 * Stored as given and null until set, like every other field here.
	 */
	public String getVendor_id() {
		return vendor_id;
	}
	public void setVendor_id(String vendor_id) {
		this.vendor_id = vendor_id;
	}
	public String getFund_code() {
		return fund_code;
	}
	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}
	public String getJjjc() {
		return jjjc;
	}
	public void setJjjc(String jjjc) {
		this.jjjc = jjjc;
	}
	public String getTzqx() {
		return tzqx;
	}
	public void setTzqx(String tzqx) {
		this.tzqx = tzqx;
	}
	public String getDisplay_name() {
		return display_name;
	}
	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}
	public String getHb() {
		return hb;
	}
	public void setHb(String hb) {
		this.hb = hb;
	}
	/**
	 * Minimum purchase is text; nothing here checks that it is numeric.
	 */
	public String getAppAmt() {
		return appAmt;
	}
	public void setAppAmt(String appAmt) {
		this.appAmt = appAmt;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}

}
