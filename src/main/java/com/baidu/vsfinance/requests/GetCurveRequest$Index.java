package com.baidu.vsfinance.requests;

/**
 * The parser multiplies hb by 100, only when the fund type is not "0".
 */
public class GetCurveRequest$Index {
  String date;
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
