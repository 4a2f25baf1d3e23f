package com.baidu.vsfinance.response;

/**
 * 用户协议：message是协议正文（HTML）。
 */
public class AgreementResponse {
	private String message;

	public String getMessage() {
		return message;
	}
}
