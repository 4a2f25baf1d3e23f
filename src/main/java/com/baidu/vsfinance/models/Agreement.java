package com.baidu.vsfinance.models;

/**
 * The agreement a fund purchase asks the user to accept: its name, link and type.
 */
public class Agreement {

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
