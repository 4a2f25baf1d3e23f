/*
 * Holds the outcome of a bank-card cancellation request as plain mutable fields, each with a
 * getter and setter, and no logic of its own. Nothing here compares the counters with their
 * limits, so any such check happens in the caller. The four int fields read as 0 and the four
 * strings as null until a setter or deserializer fills them.
 */
package com.baidu.vsfinance.response;

/**
 * 取消绑卡Response
 * 
 * 
 */
public class CancelBankCardResponse {

	/**
	 * 今日失败次数
	 */
	private int all_error_num;
	/**
	 * 历史所有错误次数
	 */
	private int dr_error_num;
	/**
	 * 今日错误次数上限
	 */
	private int all_error_num_limit;
	/**
	 * 历史错误总量上限
	 */
	private int dr_error_num_limit;
	/**
	 * The two phone strings are stored side by side and neither is derived from the other here.
	 * Each changes only through its own setter.
	 */
	private String v_phone;
	private String phone;
	/**
	 * result and message are free text, and no set of allowed values is enforced by this class.
	 */
	private String result;
	private String message;

	public int getAll_error_num() {
		return all_error_num;
	}

	public void setAll_error_num(int all_error_num) {
		this.all_error_num = all_error_num;
	}

	public int getDr_error_num() {
		return dr_error_num;
	}

	public void setDr_error_num(int dr_error_num) {
		this.dr_error_num = dr_error_num;
	}

	public int getAll_error_num_limit() {
		return all_error_num_limit;
	}

	public void setAll_error_num_limit(int all_error_num_limit) {
		this.all_error_num_limit = all_error_num_limit;
	}

	public int getDr_error_num_limit() {
		return dr_error_num_limit;
	}

	public void setDr_error_num_limit(int dr_error_num_limit) {
		this.dr_error_num_limit = dr_error_num_limit;
	}

	public String getV_phone() {
		return v_phone;
	}

	public void setV_phone(String v_phone) {
		this.v_phone = v_phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
