package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.text.DecimalFormat;

/**
 * Converts the curve JSON into a CurveResponse and fills its CurveData with percent values and
 * min/max ranges.
 */
public class GetCurveRequest$GetCurveParser extends BaseResponseParser {
  private String fund_type;

  GetCurveRequest$GetCurveParser(String fund_type) {
    this.fund_type = fund_type;
  }

  @Override
  protected ResponseParser createParser() {
    return null;
  }

  @Override
  protected Object parseBody(String responseString) {
    GetCurveRequest$CurveResponse response = null;
    if (responseString != null) {
      response = GlobalGSon.getInstance().fromJson(responseString, GetCurveRequest$CurveResponse.class);
    }
    GetCurveRequest$CurveData datas = new GetCurveRequest$CurveData();
    // If no history, similar or index arrays are present, this is the real-time response.
    // Otherwise all three must be present, since the else branch reads each length.
    if (response.getHistory_profit() == null && response.getIndex_profit() == null
        && response.getSimilar_profit() == null) {
      if (response.getDate() != null && response.getSsgz() != null) {
        datas.dates = new String[response.getDate().length];
        datas.values = new float[response.getSsgz().length];
        if (response.getSsgz().length >= 1) {
          // Loops over the ssgz length, so a shorter date array throws. findExtremeValue runs on
          // every pass with type 0, and only the last pass sees all slots filled, so that pass
          // sets the final max and min.
          for (int i = 0; i < response.getSsgz().length; i++) {
            datas.dates[i] = response.getDate()[i];
            datas.values[i] = response.getSsgz()[i];
            // 计算极值
            findExtremeValue(datas.values, 0, datas);
          }
        }
      }
    } else {
      datas.dates = new String[response.getHistory_profit().length];
      datas.values = new float[response.getHistory_profit().length];
      datas.jz = new String[response.getHistory_profit().length];
      datas.dates1 = new String[response.getSimilar_profit().length];
      datas.values1 = new float[response.getSimilar_profit().length];
      datas.dates2 = new String[response.getIndex_profit().length];
      datas.values2 = new float[response.getIndex_profit().length];


      if (response.getHistory_profit().length >= 1) {
        for (int i = 0; i < response.getHistory_profit().length; i++) {
          datas.dates[i] = response.getHistory_profit()[i].getDate();
          // hb is multiplied by 100, so 0.0123 becomes about 1.23.
          datas.values[i] = response.getHistory_profit()[i].getHb() * 100;

          datas.jz[i] = response.getHistory_profit()[i].getDwNetValue();
        }
        findExtremeValue(datas.values, 1, datas);
      }

      if (response.getSimilar_profit().length >= 1) {
        for (int i = 0; i < response.getSimilar_profit().length; i++) {
          datas.dates1[i] = response.getSimilar_profit()[i].getDate();
          datas.values1[i] = response.getSimilar_profit()[i].getHb() * 100;
        }
        findExtremeValue(datas.values1, 2, datas);
      }
      // Fund type "0" skips the index series: values2 stays all zeros and the range comes from
      // history only.
      if (!fund_type.equals("0")) {
        if (response.getIndex_profit().length >= 1) {
          for (int i = 0; i < response.getIndex_profit().length; i++) {
            datas.dates2[i] = response.getIndex_profit()[i].getDate();
            datas.values2[i] = response.getIndex_profit()[i].getHb() * 100;
          }
          findExtremeValue(datas.values2, 3, datas);
        }
        // A series with no points leaves its max and min at 0, so that 0 still enters the overall
        // range.
        datas.max = Math.max(Math.max(datas.max1, datas.max2), datas.max3);
        datas.min = Math.min(Math.min(datas.min1, datas.min2), datas.min3);
      } else {
        datas.max = datas.max1;
        datas.min = datas.min1;
      }
    }
    response.setDatas(datas);
    return response;
  }

  /**
   * Stores the max and min of values into the pair chosen by type: 1 history, 2 similar, 3 index,
   * anything else the overall pair. A null or empty array changes nothing.
   */
  private void findExtremeValue(float[] values, int type, GetCurveRequest$CurveData datas) {

    if (values != null && values.length > 0) {
      // Starts from -Float.MAX_VALUE rather than Float.MIN_VALUE. Float.MIN_VALUE is the smallest
      // positive float and would miss a series that is all negative.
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
   * Fake data: all three date fields share one array, so later loops overwrite earlier dates. The
   * index loop fills only slots 0 to 6, leaving values2 slots 7 to 16 at 0.
   */
  @Override
  protected Object parseFakeBody(String responseString) {
    GetCurveRequest$CurveResponse response = new GetCurveRequest$CurveResponse();
    float[] values = new float[17];
    float[] value1 = new float[17];
    float[] value2 = new float[17];
    String[] dates = new String[17];
    GetCurveRequest$CurveData datas = new GetCurveRequest$CurveData();
    DecimalFormat df = new DecimalFormat("0");
    datas.values = values;
    datas.values1 = value1;
    datas.values2 = value2;
    datas.dates = dates;
    datas.dates1 = dates;
    datas.dates2 = dates;
    for (int i = 0; i < 17; i++) {
      datas.values[i] = (float) (Math.random() * i);
      datas.dates[i] = "2014-8-" + df.format(Math.random() * i);
    }
    for (int i = 16; i >= 0; i--) {
      datas.values1[i] = (float) (Math.random() * (i + 6));
      datas.dates1[i] = "2014-8-" + df.format(Math.random() * i);
    }

    for (int i = 17; i < 24; i++) {
      datas.values2[i - 17] = (float) (Math.random() * (i + 10));
      datas.dates2[i - 17] = "2014-8-" + df.format(Math.random() * i);
    }
    response.setDatas(datas);
    return response;
  }

}
