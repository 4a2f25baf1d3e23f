/*
 * Groups a list of MsgFund entries with three title strings that mirror the fields of
 * MsgFundTitle.
 */
package com.baidu.vsfinance.models;

import java.util.List;

public class MsgRecommend {
	
	private List<MsgFund> fundList;
	
	private String titleName;
	
	private String titleTzqx;
	
	private String titleHb;

	/**
	 * Returns the stored list itself, so changes made by the caller show through here; it is null
	 * until setFundList is called.
	 */
	public List<MsgFund> getFundList() {
		return fundList;
	}

	public void setFundList(List<MsgFund> fundList) {
		this.fundList = fundList;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getTitleTzqx() {
		return titleTzqx;
	}

	public void setTitleTzqx(String titleTzqx) {
		this.titleTzqx = titleTzqx;
	}

	public String getTitleHb() {
		return titleHb;
	}

	public void setTitleHb(String titleHb) {
		this.titleHb = titleHb;
	}
	
	

}
