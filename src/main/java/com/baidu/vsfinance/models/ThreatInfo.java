/*
 * Holds one threat record: a source package name, summary and detail texts, and two int codes.
 * Each accessor reads or writes one field, and both ints read 0 until set.
 */
package com.baidu.vsfinance.models;

public class ThreatInfo {
	private String fromPackageName;
	private String summary;
	private int fromSafeType;
	private String detail;
	/**
	 * Plain int, so no range is enforced; any value passed to setSecurityLevel is kept as is.
	 */
	private int securityLevel;

	public String getFromPackageName() {
		return fromPackageName;
	}

	public void setFromPackageName(String fromPackageName) {
		this.fromPackageName = fromPackageName;
	}

	public int getFromSafeType() {
		return fromSafeType;
	}

	public void setFromSafeType(int fromSafeType) {
		this.fromSafeType = fromSafeType;
	}

	public int getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(int securityLevel) {
		this.securityLevel = securityLevel;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
