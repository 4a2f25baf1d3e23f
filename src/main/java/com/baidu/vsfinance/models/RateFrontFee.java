package com.baidu.vsfinance.models;

/**
 * 费率表的一行：金额或期限区间、原费率、优惠费率
 */
public class RateFrontFee {
	public String rates;
	public String value;
	public String discount;
}
