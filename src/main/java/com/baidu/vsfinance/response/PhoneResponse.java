package com.baidu.vsfinance.response;

/**
 * The signed-in user's account. is_open "1" means the user has an account, whose phone, name and
 * id_card come RSA-encrypted; is_open_success "1" means the opening has already succeeded. title
 * and message fill the dialog of a refused request.
 */
public class PhoneResponse {

	private String is_open;
	private String is_open_success;
	private String phone;
	private String name;
	private String id_card;
	private String title;
	private String message;

	public String getIs_open() {
		return is_open;
	}

	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}

	public String getIs_open_success() {
		return is_open_success;
	}

	public String getPhone() {
		return phone;
	}

	public String getName() {
		return name;
	}

	public String getId_card() {
		return id_card;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}
}
