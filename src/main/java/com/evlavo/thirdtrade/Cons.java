package com.evlavo.thirdtrade;

public class Cons {
	/** ChinaPay订单环境：true为测试环境(TEST)，false为线上环境(PRODUCT) */
	public static final boolean CP_Debug_Flag = false;
}
