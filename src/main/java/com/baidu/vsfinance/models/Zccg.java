/*
 * Holds six String values for one row, with no logic; each field starts null, and each accessor
 * reads or writes one field.
 */
package com.baidu.vsfinance.models;

public class Zccg {

	private String zqmc;
	private String zqdm;
	private String jsrq;
	private String zjbl;
	private String ccsz;
	/**
	 * A plain String here, unlike Value.Zdf, which also carries a boolean flag.
	 */
	private String zdf;

	public String getZqmc() {
		return zqmc;
	}

	public void setZqmc(String zqmc) {
		this.zqmc = zqmc;
	}

	public String getZqdm() {
		return zqdm;
	}

	public void setZqdm(String zqdm) {
		this.zqdm = zqdm;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}

	public String getZjbl() {
		return zjbl;
	}

	public void setZjbl(String zjbl) {
		this.zjbl = zjbl;
	}

	public String getCcsz() {
		return ccsz;
	}

	public void setCcsz(String ccsz) {
		this.ccsz = ccsz;
	}

	public String getZdf() {
		return zdf;
	}

	public void setZdf(String zdf) {
		this.zdf = zdf;
	}

}
