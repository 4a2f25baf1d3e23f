package com.baidu.vsfinance.response;

/**
 * 邀请好友Response: status "1" when the invitations were sent, and the message to show.
 */
public class ContactPhoneResponse {

	private String status;
	private String message;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
