/*
 * Holds a value named ljsy and its time stamps, several in both a plain and a new_ or str_ form,
 * alongside a list of Ljsy items and two paging counters. All of them sit behind plain getters and
 * setters, and nothing keeps the paired fields in step.
 */
package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.Ljsy;

import java.util.List;

public class LjsyResponse {

	private String ljsy;// 累计收益
	/**
	 * new_ljsy, str_add_time and new_exact_add_time are independent strings, so setting one leaves
	 * its counterpart untouched.
	 */
	private String new_ljsy;
	private String add_time;// 添加时间
	private String str_add_time;
	private String exact_add_time;// 精确时间
	private String new_exact_add_time;
	private List<Ljsy> list;

	/**
	 * total_size and cur_page default to 0 when unset, and nothing checks cur_page against
	 * total_size.
	 */
	private int total_size;
	private int cur_page;

	public String getNew_exact_add_time() {
		return new_exact_add_time;
	}

	public void setNew_exact_add_time(String new_exact_add_time) {
		this.new_exact_add_time = new_exact_add_time;
	}

	public String getStr_add_time() {
		return str_add_time;
	}

	public void setStr_add_time(String str_add_time) {
		this.str_add_time = str_add_time;
	}

	public String getNew_ljsy() {
		return new_ljsy;
	}

	public void setNew_ljsy(String new_ljsy) {
		this.new_ljsy = new_ljsy;
	}

	public String getExact_add_time() {
		return exact_add_time;
	}

	public void setExact_add_time(String exact_add_time) {
		this.exact_add_time = exact_add_time;
	}

	public List<Ljsy> getList() {
		return list;
	}

	public void setList(List<Ljsy> list) {
		this.list = list;
	}

	public String getLjsy() {
		return ljsy;
	}

	public void setLjsy(String ljsy) {
		this.ljsy = ljsy;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public int getTotal_size() {
		return total_size;
	}

	public void setTotal_size(int total_size) {
		this.total_size = total_size;
	}

	public int getCur_page() {
		return cur_page;
	}

	public void setCur_page(int cur_page) {
		this.cur_page = cur_page;
	}

}
