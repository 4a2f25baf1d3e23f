/*
 * Holds the title texts for a fund list in three String fields, each null until set.
 */
package com.baidu.vsfinance.models;

public class MsgFundTitle {
	
	//基金名称
     private String fundName;
     
   //投资期限
     private String tzqx;
    
     //货币
     private String Hb;

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getTzqx() {
		return tzqx;
	}

	public void setTzqx(String tzqx) {
		this.tzqx = tzqx;
	}

	public String getHb() {
		return Hb;
	}

	public void setHb(String hb) {
		// The field is named Hb with a capital letter, so the assignment needs no this qualifier.
		Hb = hb;
	}
     
    
    
     
     
}
