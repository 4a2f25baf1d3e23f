package com.evlavo.thirdtrade.api.dto;

/**
 * 加密的响应：encMsg为加密的响应内容，signMsg为其签名
 */
public class SercurityInfoDto {
	private final String encMsg;
	private final String signMsg;

	public SercurityInfoDto(String encMsg, String signMsg) {
		this.encMsg = encMsg;
		this.signMsg = signMsg;
	}

	public String getEncMsg() {
		return encMsg;
	}

	public String getSignMsg() {
		return signMsg;
	}
}
