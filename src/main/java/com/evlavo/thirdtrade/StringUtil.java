package com.evlavo.thirdtrade;

import android.text.TextUtils;

public class StringUtil {

	/**
	 * 每4位插入一个空格，如"6222020200112233"为"6222 0202 0011 2233"；空值返回""
	 */
	public static String formatInputBankCard(String cardNo) {
		if (TextUtils.isEmpty(cardNo)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cardNo.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				sb.append(' ');
			}
			sb.append(cardNo.charAt(i));
		}
		return sb.toString();
	}
}
