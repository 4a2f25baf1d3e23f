package com.baidu.vsfinance.requests;

import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class GetCurveRequest extends AsyncHttpTask {
  private String fundCode;
  private String fundType;
  private String stockCode;
  private int queryType;
  private String vendorId;
  // 是否使用实时估值接口
  private boolean ssgzMode = false;

  /**
   * Leaves every field unset, so queryType is 0, ssgzMode is false and the curve path is used.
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

  private ApiRequest buildSendData() {
    ApiRequest sendData;
    // The real-time path is taken only when ssgzMode is set and queryType is 0; any other
    // queryType ignores ssgzMode. This path sends the fund type as "fundType" and leaves out
    // stockCode and vendorId.
    if (ssgzMode && queryType == 0) {
      sendData = new ApiRequest(ApiRequest.tertiaryTradeUrl + ApiRequest.fundZstPath);
      sendData.putQueryParam("fund_code", fundCode);
      sendData.putQueryParam("fundType", fundType);
      sendData.putQueryParam("before", "1");
      sendData.putQueryParam("data_type", "ssgz");
      sendData.setEnabled(true);
    } else {
      sendData =
          new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.fundCurveDataPath);
      sendData.putQueryParam("type", String.valueOf(queryType));
      sendData.putQueryParam("fund_code", fundCode);
      sendData.putQueryParam("fund_type", fundType);
      sendData.putQueryParam("zqdm", stockCode);
      sendData.putQueryParam("vendor_id", vendorId);
      sendData.putQueryParam("isNeedBuyInfo","1");
      sendData.setEnabled(true);
    }
    return sendData;
  }

  @Override
  protected ResponseParser createParser() {
    // The parser needs fundType because a value of "0" makes it skip the index series.
    return new GetCurveRequest$GetCurveParser(fundType);
  }
}
