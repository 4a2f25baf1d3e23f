/*
 * Holds one threat as a serializable value object: a rating level, a type code, a summary and a
 * description. Setters fill it in. The interface getters expose the rating as getSecurityLevel and
 * the type as fromSafeType.
 */
package com.baidu.seclab.sps.sdk.runner;

import com.baidu.seclab.sps.sdk.ThreatInfo2;

import java.io.Serializable;

public class ThreatImp implements ThreatInfo2, Serializable {

	private static final long serialVersionUID = 1L;

	private int trustLevel;
	private int type;
	private String summary;
	private String description;

	/**
	 * Returns a new threat with zero codes and empty strings, which callers use as the source of
	 * fallback summary and description text.
	 */
	public static ThreatInfo2 getPlaceHolder() {
		ThreatImp threat = new ThreatImp();
		threat.trustLevel = 0;
		threat.type = 0;
		threat.summary = "";
		threat.description = "";
		return threat;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public int getSecurityLevel() {
		return trustLevel;
	}

	@Override
	public String getSummary() {
		return summary;
	}

	public void setDescription(String desc) {
		description = desc;
	}

	public void setRatingLevel(int l) {
		trustLevel = l;
	}

	public void setSummary(String sum) {
		summary = sum;
	}

	public void setType(int t) {
		type = t;
	}

	@Override
	public int fromSafeType() {
		return type;
	}

}
