package com.baidu.vsfinance.requests;

/**
 * The parser multiplies hb by 100 and copies dwNetValue into CurveData.jz at the same index.
 */
public class GetCurveRequest$History {
  String date;

  public String getDwNetValue() {
    return dwNetValue;
  }

  public void setDwNetValue(String dwNetValue) {
    this.dwNetValue = dwNetValue;
  }

  String dwNetValue;
  float hb;

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public float getHb() {
    return hb;
  }

  public void setHb(float hb) {
    this.hb = hb;
  }

}
