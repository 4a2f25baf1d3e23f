package com.baidu.vsfinance.response;

/**
 * The answer to a change of dividend mode: status 1 when the change was accepted, with the
 * server's message copied in by the caller.
 */
public class SettingFhResponse {

	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
