package com.baidu.vsfinance.requests;

/**
 * Field pairs by series: values/dates for history, values1/dates1 for similar, values2/dates2 for
 * index. max1..max3 and min1..min3 hold per-series extremes, and max/min hold the overall range.
 * The fields are package-private so the parser writes them directly.
 */
public class GetCurveRequest$CurveData {
  float[] values;
  float[] values1;
  float[] values2;
  String[] dates;
  String[] dates1;
  String[] dates2;
  float max, min, max1, min1, max2, min2, max3, min3;
  /**
   * The parser puts the real-time series into values, not into this field.
   */
  private float[] ssgz;
  /**
   * Holds the history net values, aligned by index with dates.
   */
  String[] jz;

  public String[] getJz() {
    return jz;
  }

  public void setJz(String[] jz) {
    this.jz = jz;
  }

  public float[] getSsgz() {
    return ssgz;
  }

  public void setSsgz(float[] ssgz) {
    this.ssgz = ssgz;
  }

  public float getMax1() {
    return max1;
  }

  public void setMax1(float max1) {
    this.max1 = max1;
  }

  public float getMin1() {
    return min1;
  }

  public void setMin1(float min1) {
    this.min1 = min1;
  }

  public float getMax2() {
    return max2;
  }

  public void setMax2(float max2) {
    this.max2 = max2;
  }

  public float getMin2() {
    return min2;
  }

  public void setMin2(float min2) {
    this.min2 = min2;
  }

  public float getMax3() {
    return max3;
  }

  public void setMax3(float max3) {
    this.max3 = max3;
  }

  public float getMin3() {
    return min3;
  }

  public void setMin3(float min3) {
    this.min3 = min3;
  }

  public float getMax() {
    return max;
  }

  public void setMax(float max) {
    this.max = max;
  }

  public float getMin() {
    return min;
  }

  public void setMin(float min) {
    this.min = min;
  }

  public float[] getValues1() {
    return values1;
  }

  public void setValues1(float[] values1) {
    this.values1 = values1;
  }

  public float[] getValues2() {
    return values2;
  }

  public void setValues2(float[] values2) {
    this.values2 = values2;
  }

  public String[] getDates1() {
    return dates1;
  }

  public void setDates1(String[] dates1) {
    this.dates1 = dates1;
  }

  public String[] getDates2() {
    return dates2;
  }

  public void setDates2(String[] dates2) {
    this.dates2 = dates2;
  }

  public float[] getValues() {
    return values;
  }

  public void setValues(float[] values) {
    this.values = values;
  }

  public String[] getDates() {
    return dates;
  }

  public void setDates(String[] dates) {
    this.dates = dates;
  }
}
