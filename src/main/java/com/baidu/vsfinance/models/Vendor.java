package com.baidu.vsfinance.models;

/**
 * A vendor's customer service contact: a phone number unless setPhone(false) makes it a mail
 * address.
 */
public class Vendor {

	private String name;
	private String phoneNumber;
	private boolean phone = true;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public boolean isPhone() {
		return phone;
	}

	public void setPhone(boolean phone) {
		this.phone = phone;
	}
}
