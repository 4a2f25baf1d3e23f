package com.baidu.vsfinance.models;

/**
 * A vendor's customer service contact: a phone number, or a mail address when isPhone is false.
 */
public class Vendor {

	private String name;
	private String phoneNumber;
	private boolean phone;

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
