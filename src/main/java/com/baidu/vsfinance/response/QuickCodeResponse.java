package com.baidu.vsfinance.response;

/**
 * Answer to a quick-binding SMS request: result "1" means the code was sent under task_id, "0"
 * that the card was bound without one; phone is the vendor's service number.
 */
public class QuickCodeResponse {

	private String result;
	private String message;
	private String phone;
	private String task_id;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPhone() {
		return phone;
	}

	public String getTask_id() {
		return task_id;
	}
}
