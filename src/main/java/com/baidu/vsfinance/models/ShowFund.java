/*
 * Holds one fund row for display, with tab membership, six hb values, three pmb values and three
 * Boolean UI flags. It shares many field names with SelectFund but has no common type with it, so
 * each class must be changed separately. Each accessor reads or writes one field with no checks.
 */
package com.baidu.vsfinance.models;

public class ShowFund {

	private String vendor_id;
	private String fund_code;
	private String jjjc;
	private String fund_type;
	private String fund_type_name;
	/**
	 * Primitive int, so it reads 0 until setBelong_tab runs, and an unset row looks the same as
	 * tab 0.
	 */
	private int belong_tab; 
	/**
	 * No default, so it is null until set, while isChecked and isEdit start false.
	 */
	private Boolean isAttention;//该产品是否已经点赞
	private Boolean isChecked=false;//该产品是否已经被选中
	private Boolean isEdit=false;//当前模式是否是编辑状态
	private String hb1;
	private String hb2;
	private String hb3;
	private String hb4;
	private String hb5;
	private String hb6;
	private String jzrq;
	private String vendor_name;
	/**
	 * Three separate String fields; like the hb values, any numeric comparison needs parsing
	 * first.
	 */
	private String pmb1n;
	private String pmb3y;
	private String pmb1y;
	private String jgjc;
	
	public String getJgjc() {
		return jgjc;
	}

	public void setJgjc(String jgjc) {
		this.jgjc = jgjc;
	}

	public String getPmb1y() {
		return pmb1y;
	}

	public void setPmb1y(String pmb1y) {
		this.pmb1y = pmb1y;
	}

	public String getPmb3y() {
		return pmb3y;
	}

	public void setPmb3y(String pmb3y) {
		this.pmb3y = pmb3y;
	}

	public String getPmb1n() {
		return pmb1n;
	}

	public void setPmb1n(String pmb1n) {
		this.pmb1n = pmb1n;
	}

	public String getJzrq() {
		return jzrq;
	}

	public void setJzrq(String jzrq) {
		this.jzrq = jzrq;
	}

	public String getFund_code() {
		return fund_code;
	}
	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}
	public String getFund_type() {
		return fund_type;
	}
	public void setFund_type(String fund_type) {
		this.fund_type = fund_type;
	}
	/**
	 * Set separately from fund_type; nothing here keeps the two in step.
	 */
	public String getFund_type_name() {
		return fund_type_name;
	}
	public void setFund_type_name(String fund_type_name) {
		this.fund_type_name = fund_type_name;
	}
	public int getBelong_tab() {
		return belong_tab;
	}
	public void setBelong_tab(int belong_tab) {
		this.belong_tab = belong_tab;
	}
	public String getJjjc() {
		return jjjc;
	}
	public void setJjjc(String jjjc) {
		this.jjjc = jjjc;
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
	public String getHb1() {
		return hb1;
	}
	public void setHb1(String hb1) {
		this.hb1 = hb1;
	}
	public String getHb2() {
		return hb2;
	}
	public void setHb2(String hb2) {
		this.hb2 = hb2;
	}
	public String getHb3() {
		return hb3;
	}
	public void setHb3(String hb3) {
		this.hb3 = hb3;
	}
	public String getHb4() {
		return hb4;
	}
	public void setHb4(String hb4) {
		this.hb4 = hb4;
	}
	public String getHb5() {
		return hb5;
	}
	public void setHb5(String hb5) {
		this.hb5 = hb5;
	}
	public String getHb6() {
		return hb6;
	}
	public void setHb6(String hb6) {
		this.hb6 = hb6;
	}
	/**
	 * May return null until setIsAttention runs; Boolean.TRUE.equals avoids unboxing a null.
	 */
	public Boolean getIsAttention() {
		return isAttention;
	}
	public void setIsAttention(Boolean isAttention) {
		this.isAttention = isAttention;
	}
	public Boolean getIsChecked() {
		return isChecked;
	}
	/**
	 * Passing null replaces the false default, after which unboxing getIsChecked throws
	 * NullPointerException.
	 */
	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}
	public Boolean getIsEdit() {
		return isEdit;
	}
	/**
	 * Same null rule as setIsChecked.
	 */
	public void setIsEdit(Boolean isEdit) {
		this.isEdit = isEdit;
	}
    
	
	
	
}
