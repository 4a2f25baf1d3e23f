/*
 * Describes one wealth product's detail: fund code, expected yield, names, vendor id and name,
 * investment term, a display flag, a list of tip entries, the minimum purchase, a logo and three
 * term step texts. Everything except the tip list is a string passed through without checks. The
 * list is stored by reference and may be null.
 */
package com.baidu.vsfinance.wealth.response.model;

import java.util.List;

/**
 *  理财详情
 */
public class WealthDetail {
	/**  基金code**/
	private String fund_code;
	/**  预期年化收益率 **/	
	private String hb;
	/**  基金名称**/	
	private String display_name;
	/**  供应商id**/	
	private String vendor_id;	
	/**  供应商name**/	
	private String vendor_name;	
	/**  基金简称**/	
	private String jjjc;
	/**  投资期限**/	
	private String tzqx;
	/**  是否上市+局部运作 0 不展示，  1 展开**/	
	private String allowGM;
	/**  理财详情产品集合**/	
	private List<WealthDetailTipInfo> tip_info_list;
	/**  最小购买份额**/
	private String appAmt;
	private String logo;
	/**
	 * The three term steps are separate fields, each read and written only through its own getter
	 * and setter.
	 */
	private String term_step1;
	private String term_step2;
	private String term_step3;
	
	
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getTerm_step1() {
		return term_step1;
	}
	public void setTerm_step1(String term_step1) {
		this.term_step1 = term_step1;
	}
	public String getTerm_step2() {
		return term_step2;
	}
	public void setTerm_step2(String term_step2) {
		this.term_step2 = term_step2;
	}
	public String getTerm_step3() {
		return term_step3;
	}
	public void setTerm_step3(String term_step3) {
		this.term_step3 = term_step3;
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
	public String getTzqx() {
		return tzqx;
	}
	public void setTzqx(String tzqx) {
		this.tzqx = tzqx;
	}
	public String getHb() {
		return hb;
	}
	public void setHb(String hb) {
		this.hb = hb;
	}
	public String getDisplay_name() {
		return display_name;
	}
	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}
	public String getAppAmt() {
		return appAmt;
	}
	public void setAppAmt(String appAmt) {
		this.appAmt = appAmt;
	}
	/**
	 * allowGM is text, so compare it with the strings "0" and "1" from its field comment, not with
	 * ints; any other value is kept as set.
	 */
	public String getAllowGM() {
		return allowGM;
	}
	public void setAllowGM(String allowGM) {
		this.allowGM = allowGM;
	}
	/**
	 * Returns the list as set, or null when absent, so check before iterating.
	 */
	public List<WealthDetailTipInfo> getTip_info_list() {
		return tip_info_list;
	}
	public void setTip_info_list(List<WealthDetailTipInfo> tip_info_list) {
		this.tip_info_list = tip_info_list;
	}

}
