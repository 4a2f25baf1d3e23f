package com.common.async_http;

/**
 * 一次请求的结果：状态码、消息和解析后的数据
 */
public class HttpResult {

	public static final int STATUS_OK = 200;

	private int status;

	private String msg;

	private Object data;

	private Exception exception;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public boolean isSuccess() {
		return status == STATUS_OK;
	}
}
