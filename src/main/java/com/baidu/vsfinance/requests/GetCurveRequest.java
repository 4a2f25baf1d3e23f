/*
 * Fetches chart data for a fund and turns it into plotting arrays with their ranges. In real-time
 * valuation mode with queryType 0, the request asks the fund-zst path for an ssgz series.
 * Otherwise it asks the curve path for the fund's history, the peer average and the index return
 * series. GetCurveParser gets the fund type from createParser, deserialises the reply into
 * CurveResponse, and derives a CurveData of values, dates, net values and maximum and minimum
 * values, which it attaches with setDatas. findExtremeValue writes each range into the CurveData
 * slot that its type number picks.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.models.BuyPointInfo;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.text.DecimalFormat;
import java.util.List;

public class GetCurveRequest extends AsyncHttpTask {
  private String fundCode;
  private String fundType;
  private String stockCode;
  /**
   * Period selector sent as the type parameter; the value 0 together with ssgzMode switches to the
   * valuation endpoint.
   */
  private int queryType;
  private String vendorId;
  // 是否使用实时估值接口
  private boolean ssgzMode = false;

  /**
   * Leaves every field at null, 0 or false, so the request takes the curve-path branch with type
   * "0".
   */
  public GetCurveRequest() {
  }

  public GetCurveRequest(String fundCode, String fundType, String stockCode, int queryType,
                         String vendorId, boolean ssgzMode) {
    this.fundCode = fundCode;
    this.fundType = fundType;
    this.stockCode = stockCode;
    this.queryType = queryType;
    this.vendorId = vendorId;
    this.ssgzMode = ssgzMode;
  }

  @Override
  protected ApiRequest createSendData() {
    ApiRequest sendData = buildSendData();
    return sendData;
  }

  /**
   * ssgzMode alone does not pick the valuation endpoint; queryType must also be 0, e.g. ssgzMode
   * true with queryType 1 still goes to the curve path.
   */
  private ApiRequest buildSendData() {
    ApiRequest sendData;
    if (ssgzMode && queryType == 0) {
      sendData = new ApiRequest(ApiRequest.tertiaryTradeUrl + ApiRequest.fundZstPath);
      sendData.putQueryParam("fund_code", fundCode);
      // This endpoint takes the fund type as fundType, while the curve path names it fund_type.
      sendData.putQueryParam("fundType", fundType);
      // before and data_type are fixed values for the valuation series; stockCode and vendorId are
      // not sent on this path.
      sendData.putQueryParam("before", "1");
      sendData.putQueryParam("data_type", "ssgz");
      sendData.setWithHeaders(true);
    } else {
      sendData =
          new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.fundCurveDataPath);
      sendData.putQueryParam("type", String.valueOf(queryType));
      sendData.putQueryParam("fund_code", fundCode);
      sendData.putQueryParam("fund_type", fundType);
      sendData.putQueryParam("zqdm", stockCode);
      sendData.putQueryParam("vendor_id", vendorId);
      sendData.putQueryParam("isNeedBuyInfo","1");
      sendData.setWithHeaders(true);
    }
    return sendData;
  }

  /**
   * The parser needs the fund type because "0" makes it leave out the index series when it
   * computes the overall range.
   */
  @Override
  protected ResponseParser createParser() {
    return new GetCurveParser(fundType);
  }

  /**
   * Gson target for the curve reply: the history, similar and index arrays hold the raw curve
   * series, and date with ssgz holds the valuation series.
   */
  public static class CurveResponse {
    private String update_time;// 执行时间
    private String[] date;
    private float[] ssgz;// 实时估值收益序列
    private History[] history_profit;// 历史收益序列
    private Similar[] similar_profit;// 同类平均收益率序列，用于对比
    private Index[] index_profit;// 业绩基准收益率序列
    private CurveData datas;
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

    public History[] getHistory_profit() {
      return history_profit;
    }

    public void setHistory_profit(History[] history_profit) {
      this.history_profit = history_profit;
    }

    public Similar[] getSimilar_profit() {
      return similar_profit;
    }

    public void setSimilar_profit(Similar[] similar_profit) {
      this.similar_profit = similar_profit;
    }

    public Index[] getIndex_profit() {
      return index_profit;
    }

    public void setIndex_profit(Index[] index_profit) {
      this.index_profit = index_profit;
    }

    public CurveData getDatas() {
      return datas;
    }

    public void setDatas(CurveData datas) {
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

  /**
   * Derived plotting data. values and dates hold the fund's own series (history, or ssgz in
   * valuation mode), values1 and dates1 the peer average, values2 and dates2 the index, and jz the
   * unit net values parallel to dates. max1/min1 to max3/min3 are the ranges of single series and
   * max/min the overall range. The fields are package-private so the parser writes them directly.
   */
  public static class CurveData {
    float[] values;
    float[] values1;
    float[] values2;
    String[] dates;
    String[] dates1;
    String[] dates2;
    float max, min, max1, min1, max2, min2, max3, min3;
    private float[] ssgz;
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

  /**
   * One point of the fund's own return history; dwNetValue is copied into CurveData.jz at the same
   * index as the date.
   */
  public static class History {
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

  /**
   * Peer-average point; only date and hb are read, into dates1 and values1.
   */
  public static class Similar {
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

  /**
   * Index point; read into dates2 and values2 unless the fund type is "0".
   */
  public static class Index {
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

  /**
   * Keeps the fund type from the request because the overall range calculation depends on it.
   */
  public static class GetCurveParser extends BaseResponseParser {
    private String fund_type;

    GetCurveParser(String fund_type) {
      this.fund_type = fund_type;
    }

    @Override
    protected ResponseParser createParser() {
      return null;
    }

    /**
     * A null body or a null Gson result becomes an empty CurveResponse, so this method never
     * returns null and always attaches a CurveData.
     */
    @Override
    protected Object parseBody(String responseString) {
      CurveResponse response = null;
      if (responseString != null) {
        response = GlobalGSon.getInstance().fromJson(responseString, CurveResponse.class);
      }
      if (response == null) {
        response = new CurveResponse();
      }
      CurveData datas = new CurveData();
      // The reply is treated as a valuation series only when all three profit series are absent;
      // if any one is present, the else branch runs.
      if (response.getHistory_profit() == null && response.getIndex_profit() == null
          && response.getSimilar_profit() == null) {
        // Both date and ssgz are required; if either is missing, datas keeps null arrays and zero
        // ranges.
        if (response.getDate() != null && response.getSsgz() != null) {
          datas.dates = new String[response.getDate().length];
          datas.values = new float[response.getSsgz().length];
          if (response.getSsgz().length >= 1) {
            // findExtremeValue with type 0 runs after every element. Earlier passes also see the
            // unfilled zero slots, but the last pass sees the full series and sets max and min,
            // e.g. ssgz {1.2, -0.4} ends with max 1.2 and min -0.4.
            for (int i = 0; i < response.getSsgz().length; i++) {
              datas.dates[i] = response.getDate()[i];
              datas.values[i] = response.getSsgz()[i];
              // 计算极值
              findExtremeValue(datas.values, 0, datas);
            }
          }
        }
      } else {
        // Each array is sized from its own series' length before filling, so values, dates and jz
        // line up index by index with history_profit.
        datas.dates = new String[response.getHistory_profit().length];
        datas.values = new float[response.getHistory_profit().length];
        datas.jz = new String[response.getHistory_profit().length];
        datas.dates1 = new String[response.getSimilar_profit().length];
        datas.values1 = new float[response.getSimilar_profit().length];
        datas.dates2 = new String[response.getIndex_profit().length];
        datas.values2 = new float[response.getIndex_profit().length];


        // An empty series skips both the fill and findExtremeValue, so max1 and min1 stay at 0.
        if (response.getHistory_profit().length >= 1) {
          for (int i = 0; i < response.getHistory_profit().length; i++) {
            datas.dates[i] = response.getHistory_profit()[i].getDate();
            // hb is in percent and is multiplied by 100; the chart's labels divide by 100, so 1.23 shows as 1.23%.
            datas.values[i] = response.getHistory_profit()[i].getHb() * 100;

            datas.jz[i] = response.getHistory_profit()[i].getDwNetValue();
          }
          findExtremeValue(datas.values, 1, datas);
        }

        if (response.getSimilar_profit().length >= 1) {
          for (int i = 0; i < response.getSimilar_profit().length; i++) {
            datas.dates1[i] = response.getSimilar_profit()[i].getDate();
            // Peer returns get the same ×100 scaling as history, so both series share one scale.
            datas.values1[i] = response.getSimilar_profit()[i].getHb() * 100;
          }
          findExtremeValue(datas.values1, 2, datas);
        }
        // For fund type "0" the index series is neither filled nor measured, so values2 stays all
        // zeros at the index length and the range uses history alone.
        if (!"0".equals(fund_type)) {
          if (response.getIndex_profit().length >= 1) {
            for (int i = 0; i < response.getIndex_profit().length; i++) {
              datas.dates2[i] = response.getIndex_profit()[i].getDate();
              datas.values2[i] = response.getIndex_profit()[i].getHb() * 100;
            }
            findExtremeValue(datas.values2, 3, datas);
          }
          // Overall range across the three series, e.g. maxima 5, 3 and 4 give max 5; a skipped
          // empty series adds 0 to both the max and the min.
          datas.max = Math.max(Math.max(datas.max1, datas.max2), datas.max3);
          datas.min = Math.min(Math.min(datas.min1, datas.min2), datas.min3);
        } else {
          // max and min come from history only, so peer-average values outside that range are not
          // covered.
          datas.max = datas.max1;
          datas.min = datas.min1;
        }
      }
      // Attached in both branches, replacing whatever datas Gson may have read from the JSON.
      response.setDatas(datas);
      return response;
    }

    /**
     * Scans once for the largest and smallest value and stores them in the slot chosen by type: 1,
     * 2 and 3 pick the numbered pairs, and any other value picks max/min. The scan starts at
     * -Float.MAX_VALUE because Float.MIN_VALUE is the smallest positive float and would hide
     * all-negative maxima. Null or empty arrays leave datas untouched. Example: {2.5, -1, 4} gives
     * max 4 and min -1.
     */
    private void findExtremeValue(float[] values, int type, CurveData datas) {

      if (values != null && values.length > 0) {
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
        for (int i = 0; i < values.length; i++) {
          if (values[i] > max)
            max = values[i];
          if (values[i] < min)
            min = values[i];
        }

        switch (type) {
          case 1:
            datas.max1 = max;
            datas.min1 = min;
            break;
          case 2:
            datas.max2 = max;
            datas.min2 = min;
            break;
          case 3:
            datas.max3 = max;
            datas.min3 = min;
            break;
          default:
            datas.min = min;
            datas.max = max;
            break;
        }
      }
    }

    public float max(float a, float b) {
      return a > b ? a : b;
    }

    public float min(float a, float b) {
      return a < b ? a : b;
    }

    /**
     * Builds random data without reading responseString: 17 slots per series, with each day
     * rounded to a whole number by the "0" pattern.
     */
    @Override
    protected Object parseFakeBody(String responseString) {
      CurveResponse response = new CurveResponse();
      float[] values = new float[17];
      float[] value1 = new float[17];
      float[] value2 = new float[17];
      String[] dates = new String[17];
      CurveData datas = new CurveData();
      DecimalFormat df = new DecimalFormat("0");
      datas.values = values;
      datas.values1 = value1;
      datas.values2 = value2;
      datas.dates = dates;
      // dates1 and dates2 share the dates array, so each later loop overwrites labels from the
      // earlier ones; indices 0 to 6 end with the third loop's labels and 7 to 16 with the
      // second's.
      datas.dates1 = dates;
      datas.dates2 = dates;
      for (int i = 0; i < 17; i++) {
        // values[i] is random in [0, i), so point 0 is always 0.
        datas.values[i] = (float) (Math.random() * i);
        datas.dates[i] = "2014-8-" + df.format(Math.random() * i);
      }
      for (int i = 16; i >= 0; i--) {
        datas.values1[i] = (float) (Math.random() * (i + 6));
        datas.dates1[i] = "2014-8-" + df.format(Math.random() * i);
      }

      // The loop covers i = 17 to 23 and fills only indices 0 to 6 of values2; indices 7 to 16
      // stay 0.
      for (int i = 17; i < 24; i++) {
        datas.values2[i - 17] = (float) (Math.random() * (i + 10));
        datas.dates2[i - 17] = "2014-8-" + df.format(Math.random() * i);
      }
      // No range is set here, so max and min stay 0, and the history, similar and index arrays
      // stay null.
      response.setDatas(datas);
      return response;
    }

  }
}
