/*
 * Holds a fund key with three String values, with no logic.
 */
package com.baidu.vsfinance.models;

public class Ranking {
	
	//基金Key
    private String key;
	
	private String hb;
	
	/**
	 * Kept as a String, so comparing two values as text puts "10" before "9"; parse them before
	 * ordering.
	 */
	private String pm; 
	
	private String tl;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getHb() {
		return hb;
	}

	public void setHb(String hb) {
		this.hb = hb;
	}

	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getTl() {
		return tl;
	}

	public void setTl(String tl) {
		this.tl = tl;
	}
	
	
	


}
