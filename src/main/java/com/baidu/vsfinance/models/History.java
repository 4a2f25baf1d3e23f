package com.baidu.vsfinance.models;

/**
 * 历史净值的一行
 */
public class History {
	private String date; // 净值日期
	private String dwjz; // 单位净值
	private String ljjz; // 累计净值
	private String rzzl; // 日增长率

	public String getDate() {
		return date;
	}

	public String getDwjz() {
		return dwjz;
	}

	public String getLjjz() {
		return ljjz;
	}

	public String getRzzl() {
		return rzzl;
	}
}
