/*
 * Carries the same eight fields as CancelBankCardResponse, with getters and setters and no logic.
 * The two classes share no common type, so a field changed in one does not change in the other.
 */
package com.baidu.vsfinance.response;

public class CancelCardReponse {
	// 语音验证响应
	private String message;
	/**
	 * result, phone and v_phone stay null until set, and nothing here checks their content.
	 */
	private String result;
	private String phone;
	private String v_phone;
	
	/**
	 * 今日失败次数
	 */
	private int all_error_num;
	/**
	 * 历史所有失败次数
	 */
	private int dr_error_num;
	/**
	 * 今日失败次数上限
	 */
	private int all_error_num_limit;
	/**
	 * 历史所有失败次数上限
	 */
	private int dr_error_num_limit;
	

	/**
	 * The int counters default to 0, so an unset count reads the same as zero failures. Any check
	 * of a count against its limit is left to callers.
	 */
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

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getV_phone() {
		return v_phone;
	}

	public void setV_phone(String v_phone) {
		this.v_phone = v_phone;
	}
	
}
