package com.baidu.vsfinance.response;

/**
 * 订单确认Response: result is the server's verdict ("0" when the order is made), order_no the
 * order to pay, appAmt the amount applied for and msg the text shown for the other results.
 */
public class MakeOrderResponse {

	private String result;
	private String order_no;
	private String appAmt;
	private String msg;

	public String getResult() {
		return result;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getAppAmt() {
		return appAmt;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
