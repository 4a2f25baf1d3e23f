/*
 * Holds one fund row in String fields: identity and name strings, six separate hb values, date and
 * vendor texts. Three Boolean flags for list display sit alongside them. Each accessor reads or
 * writes one field directly, with no checks.
 */
package com.baidu.vsfinance.models;

public class SelectFund {

	private String vendor_id;
	private String fund_code;
	private String jjjc;
	private String zfxz;
	private String zfxz_name;
	private String fund_type;
	private String fund_type_name;
	private String display_name;
	/**
	 * Primitive int, so it reads 0 until set, and an unset value cannot be told apart from zero.
	 */
	private int display_field; 
	/**
	 * Unlike the two flags below it has no default, so it is null until setIsAttention runs.
	 */
	private Boolean isAttention;//该产品是否已经点赞
	private Boolean isChecked=false;//该产品是否已经被选中
	private Boolean isEdit=false;//当前模式是否是编辑状态
	/**
	 * Six independent fields rather than an array, so code that walks them must call each getter
	 * from getHb1 to getHb6.
	 */
	private String hb1;
	private String hb2;
	private String hb3;
	private String hb4;
	private String hb5;
	private String hb6;
	private String jzrq;
	private String vendor_name;
	private String jgjc;//机构简称
	private String tzqx;//投资期限
	private String wfsy;//万份收益
	
	public String getWfsy() {
		return wfsy;
	}
	public void setWfsy(String wfsy) {
		this.wfsy = wfsy;
	}
	public String getTzqx() {
		return tzqx;
	}
	public void setTzqx(String tzqx) {
		this.tzqx = tzqx;
	}
	public String getJgjc() {
		return jgjc;
	}
	public void setJgjc(String jgjc) {
		this.jgjc = jgjc;
	}
	public String getVendor_name() {
		return vendor_name;
	}
	public void setVendor_name(String vendor_name) {
		this.vendor_name = vendor_name;
	}
	public String getJzrq() {
		return jzrq;
	}
	public void setJzrq(String jzrq) {
		this.jzrq = jzrq;
	}
	public String getVendor_id() {
		return vendor_id;
	}
	public void setVendor_id(String vendor_id) {
		this.vendor_id = vendor_id;
	}
	public String getFund_code() {
		return fund_code;
	}
	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}
	public String getJjjc() {
		return jjjc;
	}
	public void setJjjc(String jjjc) {
		this.jjjc = jjjc;
	}
	public String getZfxz() {
		return zfxz;
	}
	public void setZfxz(String zfxz) {
		this.zfxz = zfxz;
	}
	
	/**
	 * Set separately from zfxz; nothing here keeps the two in step.
	 */
	public String getZfxz_name() {
		return zfxz_name;
	}
	public void setZfxz_name(String zfxz_name) {
		this.zfxz_name = zfxz_name;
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
	public String getDisplay_name() {
		return display_name;
	}
	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}
	public int getDisplay_field() {
		return display_field;
	}
	public void setDisplay_field(int display_field) {
		this.display_field = display_field;
	}
	/**
	 * May return null because isAttention has no initial value; Boolean.TRUE.equals avoids
	 * unboxing a null.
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
	 * Accepts null, which replaces the false default and makes later unboxing of getIsChecked
	 * throw.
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
	
	
}
