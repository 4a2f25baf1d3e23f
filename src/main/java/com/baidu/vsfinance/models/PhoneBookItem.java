package com.baidu.vsfinance.models;

/**
 * A contact read from the phone book: name, mobile number, the letter it is listed under, and
 * whether it is picked for an invitation.
 */
public class PhoneBookItem {

	private String name;
	private String number;
	private String sortName;
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
