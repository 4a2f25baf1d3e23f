package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.BuyPointInfo;

import java.util.List;

/**
 * Gson fills the JSON fields. The parser then replaces datas with values it computes, so any datas
 * in the JSON is discarded.
 */
public class GetCurveRequest$CurveResponse {
  private String update_time;// 执行时间
  /**
   * Pairs with ssgz by index, and must have at least as many entries as ssgz.
   */
  private String[] date;
  private float[] ssgz;// 实时估值收益序列
  private GetCurveRequest$History[] history_profit;// 历史收益序列
  private GetCurveRequest$Similar[] similar_profit;// 同类平均收益率序列，用于对比
  private GetCurveRequest$Index[] index_profit;// 业绩基准收益率序列
  private GetCurveRequest$CurveData datas;
  /**
   * lastZdRate, lastValue and last come straight from the JSON; the parser does not read them.
   */
  private String lastZdRate;
  private String lastValue;
  private String last;
  private List<BuyPointInfo> buyInfoList;

  public List<BuyPointInfo> getBuyInfoList() {
    return buyInfoList;
  }

  public void setBuyInfoList(List<BuyPointInfo> buyInfoList) {
    this.buyInfoList = buyInfoList;
  }

  public String getUpdate_time() {
    return update_time;
  }

  public void setUpdate_time(String update_time) {
    this.update_time = update_time;
  }

  public String getLast() {
    return last;
  }

  public void setLast(String last) {
    this.last = last;
  }

  public String[] getDate() {
    return date;
  }

  public void setDate(String[] date) {
    this.date = date;
  }

  public float[] getSsgz() {
    return ssgz;
  }

  public void setSsgz(float[] ssgz) {
    this.ssgz = ssgz;
  }

  public GetCurveRequest$History[] getHistory_profit() {
    return history_profit;
  }

  public void setHistory_profit(GetCurveRequest$History[] history_profit) {
    this.history_profit = history_profit;
  }

  public GetCurveRequest$Similar[] getSimilar_profit() {
    return similar_profit;
  }

  public void setSimilar_profit(GetCurveRequest$Similar[] similar_profit) {
    this.similar_profit = similar_profit;
  }

  public GetCurveRequest$Index[] getIndex_profit() {
    return index_profit;
  }

  public void setIndex_profit(GetCurveRequest$Index[] index_profit) {
    this.index_profit = index_profit;
  }

  public GetCurveRequest$CurveData getDatas() {
    return datas;
  }

  public void setDatas(GetCurveRequest$CurveData datas) {
    this.datas = datas;
  }

  public String getLastZdRate() {
    return lastZdRate;
  }

  public void setLastZdRate(String lastZdRate) {
    this.lastZdRate = lastZdRate;
  }

  public String getLastValue() {
    return lastValue;
  }

  public void setLastValue(String lastValue) {
    this.lastValue = lastValue;
  }
}
