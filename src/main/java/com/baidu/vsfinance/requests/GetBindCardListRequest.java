package com.baidu.vsfinance.requests;

import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class GetBindCardListRequest extends AsyncHttpTask {
  private String vendorId;
  private String fundCode;

  @Override
  protected ApiRequest createSendData() {
    ApiRequest sendData =
        new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.vendorBankListPath);
    sendData.putQueryParam("user_id", null);
    sendData.putQueryParam("vendor_id", vendorId);
    sendData.putQueryParam("fund_code", fundCode);
    sendData.setEnabled(true);
    return sendData;
  }

  /**
   * The arguments are vendorId then fundCode. GetCanBearRequest takes the same two values in the
   * reverse order.
   */
  public GetBindCardListRequest(String vendorId, String fundCode) {
    this.vendorId = vendorId;
    this.fundCode = fundCode;
  }

  @Override
  protected ResponseParser createParser() {
    return new GetBindCardListRequest$GetBindCardListParser();
  }
}
