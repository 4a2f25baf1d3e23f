package com.baidu.vsfinance.response;

/**
 * A vendor's agreement: its name, and either a link to open or the type of the agreement to show.
 */
public class GetVendorResponse {

	private String name;
	private String link;
	private int type;

	public String getName() {
		return name;
	}

	public String getLink() {
		return link;
	}

	public int getType() {
		return type;
	}
}
