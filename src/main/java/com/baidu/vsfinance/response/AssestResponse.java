package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.Value;

import java.util.List;

/**
 * The user's fund holdings with their total, as /userapi/myProperty answers them; Gson fills the
 * fields by name.
 */
public class AssestResponse {

	private List<Value> list;
	private String myzc;// 资产总额
	private String add_time;
	private String title;
	private String message;

	public List<Value> getList() {
		return list;
	}

	public String getMyzc() {
		return myzc;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}
}
