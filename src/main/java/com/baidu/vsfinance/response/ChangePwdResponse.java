package com.baidu.vsfinance.response;

/**
 * Answer to a step of changing the pay password: status "1" passes the step. The first step
 * also names the bound card (tail number and bank) and the RSA-encrypted phone the code goes to.
 */
public class ChangePwdResponse {

	private String status;
	private String message;
	private String card_no;
	private String bank_name;
	private String phone;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCard_no() {
		return card_no;
	}

	public String getBank_name() {
		return bank_name;
	}

	public String getPhone() {
		return phone;
	}
}
