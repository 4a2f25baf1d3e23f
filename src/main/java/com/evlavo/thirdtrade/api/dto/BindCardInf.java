package com.evlavo.thirdtrade.api.dto;

import org.json.JSONObject;

/**
 * 激活和绑卡的结果：密码错误次数、用户状态(1待绑卡，2待ChinaPay验证，3已绑卡)、支付渠道和ChinaPay订单
 */
public class BindCardInf {
	private final String remainNum;
	private final String userStatus;
	private final String channelId;
	final String merchantId;
	final String merchantOrderId;
	final String merchantOrderTime;
	final String orderKey;
	final String sign;

	BindCardInf(JSONObject data) {
		remainNum = data.optString("remainNum");
		userStatus = data.optString("userStatus");
		channelId = data.optString("channelId");
		merchantId = data.optString("merchantId");
		merchantOrderId = data.optString("merchantOrderId");
		merchantOrderTime = data.optString("merchantOrderTime");
		orderKey = data.optString("orderKey");
		sign = data.optString("sign");
	}

	public String getRemainNum() {
		return remainNum;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public String getChannelId() {
		return channelId;
	}
}
