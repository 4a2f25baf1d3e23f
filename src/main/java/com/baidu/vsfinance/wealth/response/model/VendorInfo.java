/*
 * Holds one vendor's account and payment data as a bean: bound cards, purchase and open
 * permissions, minimums, deduction limits, error counters with their limits, a pass bit and a
 * maximum purchase limit. Most values are strings, so numeric limits must be parsed by the caller
 * before any comparison. The error counts and their limits are ints that read 0 until set, and
 * can_bear reads false until set. The card list is kept by reference and is null until setList is
 * called.
 */
package com.baidu.vsfinance.wealth.response.model;

import com.baidu.vsfinance.models.Card;

import java.util.List;

public class VendorInfo {
	private List<Card> list;
	private boolean can_bear;
	private String vendor_name;
	private String allowGM;
	private String allow_open;
	private String minHold;
	private String appAmt ;
	private String avaliable_value;//扣款额度
	private String avaliable_amount;//可以扣款额度
	/**
	 * Counters pair with the _limit fields, all_error_num with all_error_num_limit and
	 * dr_error_num with dr_error_num_limit; nothing here compares them, and an unset limit reads
	 * 0, the same as an unset count.
	 */
	private int all_error_num;
	private int all_error_num_limit;	
	private int dr_error_num;
	private int dr_error_num_limit;
	private String pass_bit;
	/**
	 * Text, like the other amounts, so it must be parsed before it can be checked against an
	 * amount.
	 */
	private String max_app_limit;
	private String vendor_id;
	private String minWithdraw;
	
	/**
	 * Returns the stored list itself, not a copy, or null when none was set.
	 */
	public List<Card> getList() {
		return list;
	}
	public void setList(List<Card> list) {
		this.list = list;
	}
	public boolean isCan_bear() {
		return can_bear;
	}
	public void setCan_bear(boolean can_bear) {
		this.can_bear = can_bear;
	}
	public String getPass_bit() {
		return pass_bit;
	}
	public void setPass_bit(String pass_bit) {
		this.pass_bit = pass_bit;
	}
	public String getMax_app_limit() {
		return max_app_limit;
	}
	public void setMax_app_limit(String max_app_limit) {
		this.max_app_limit = max_app_limit;
	}
	public String getVendor_id() {
		return vendor_id;
	}
	public void setVendor_id(String vendor_id) {
		this.vendor_id = vendor_id;
	}
	public String getVendor_name() {
		return vendor_name;
	}
	public void setVendor_name(String vendor_name) {
		this.vendor_name = vendor_name;
	}
	public String getAllowGM() {
		return allowGM;
	}
	public void setAllowGM(String allowGM) {
		this.allowGM = allowGM;
	}
	public String getAllow_open() {
		return allow_open;
	}
	public void setAllow_open(String allow_open) {
		this.allow_open = allow_open;
	}
	public String getMinHold() {
		return minHold;
	}
	public void setMinHold(String minHold) {
		this.minHold = minHold;
	}
	public String getMinWithdraw() {
		return minWithdraw;
	}
	public void setMinWithdraw(String minWithdraw) {
		this.minWithdraw = minWithdraw;
	}
	public String getAppAmt() {
		return appAmt;
	}
	public void setAppAmt(String appAmt) {
		this.appAmt = appAmt;
	}
	public String getAvaliable_value() {
		return avaliable_value;
	}
	public void setAvaliable_value(String avaliable_value) {
		this.avaliable_value = avaliable_value;
	}
	public String getAvaliable_amount() {
		return avaliable_amount;
	}
	public void setAvaliable_amount(String avaliable_amount) {
		this.avaliable_amount = avaliable_amount;
	}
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
}
