package com.baidu.vsfinance.requests;

/**
 * The parser multiplies hb by 100 and stores it in values1.
 */
public class GetCurveRequest$Similar {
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
