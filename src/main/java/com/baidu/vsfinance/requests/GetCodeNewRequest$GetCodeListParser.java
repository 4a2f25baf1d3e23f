package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.response.GetCodeResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class GetCodeNewRequest$GetCodeListParser extends BaseResponseParser {

  @Override
  protected ResponseParser createParser() {
    return null;
  }

  @Override
  protected Object parseBody(String responseString) {
    GetCodeResponse getCodeResponse = null;
    // A null body returns null.
    if (responseString != null) {
      getCodeResponse =
          GlobalGSon.getInstance().fromJson(responseString, GetCodeResponse.class);
    }
    return getCodeResponse;
  }


  /**
   * The fake response sets only result to "0"; every other field keeps its default.
   */
  @Override
  protected Object parseFakeBody(String responseString) {
    GetCodeResponse response = new GetCodeResponse();
    response.setResult("0");

    return response;
  }

}
