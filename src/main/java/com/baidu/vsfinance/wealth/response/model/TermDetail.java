/*
 * Groups a fund's term holdings: fund code, accumulated yield and short name, plus a list of
 * TermDetailAging entries for the individual terms. The list is kept by reference, so changes made
 * to it through the getter show in this bean.
 */
package com.baidu.vsfinance.wealth.response.model;

import java.util.List;

/**
 * 定期详情
 */
public class TermDetail {

	/**  基金代码**/
	private String fund_code;
	/**  累计收益**/	
	private String ljsy;
	/**  基金名称**/	
	private String jjjc;
	
	/**  定期列表**/	
	private List<TermDetailAging> detail_list;

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public String getLjsy() {
		return ljsy;
	}

	public void setLjsy(String ljsy) {
		this.ljsy = ljsy;
	}

	public String getJjjc() {
		return jjjc;
	}

	public void setJjjc(String jjjc) {
		this.jjjc = jjjc;
	}

	/**
	 * Null until setDetail_list is called, so check before iterating.
	 */
	public List<TermDetailAging> getDetail_list() {
		return detail_list;
	}

	public void setDetail_list(List<TermDetailAging> detail_list) {
		this.detail_list = detail_list;
	}

}
