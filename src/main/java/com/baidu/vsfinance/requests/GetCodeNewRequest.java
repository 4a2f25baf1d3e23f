/*
 * Requests a verification code with a GET to the quaternary trade host's send-check-code path. The
 * request carries the mobile number, encrypted with RSAUtil, and a thing parameter.
 * GetCodeListParser maps the reply onto GetCodeResponse.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.response.GetCodeResponse;
import com.baidu.vsfinance.util.RSAUtil;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;
import com.common.util.StringUtils;

/**
 * 获取验证码
 */
public class GetCodeNewRequest extends AsyncHttpTask {


  private String mobile;
  private String thing;

  @Override
  protected ApiRequest createSendData() {
    ApiRequest sendData;

    sendData = new ApiRequest(ApiRequest.quaternaryTradeUrl + ApiRequest.sendCheckCodePath);
    sendData.setGetRequest(true);
    // A new RSAUtil is made per request, and only the encrypted form of the mobile number is put
    // in the query.
    RSAUtil rsaUtil = new RSAUtil();
    // An empty or null mobile is left out of the query entirely instead of being encrypted; thing
    // is added unconditionally.
    if (!StringUtils.isEmpty(mobile)) {
      sendData.putQueryParam("mobile", rsaUtil.encryptString(mobile));
    }

    sendData.putQueryParam("thing", thing);
    return sendData;
  }

  public GetCodeNewRequest(String mobile, String thing) {
    this.mobile = mobile;
    this.thing = thing;
  }

  @Override
  protected ResponseParser createParser() {
    return new GetCodeListParser();
  }

  public static class GetCodeListParser extends BaseResponseParser {

    @Override
    protected ResponseParser createParser() {
      return null;
    }

    /**
     * A null body gives null; any other string is mapped by Gson onto GetCodeResponse.
     */
    @Override
    protected Object parseBody(String responseString) {
      GetCodeResponse getCodeResponse = null;
      if (responseString != null) {
        getCodeResponse =
            GlobalGSon.getInstance().fromJson(responseString, GetCodeResponse.class);
      }
      return getCodeResponse;
    }


    /**
     * Fixed reply with result "0" that ignores responseString.
     */
    @Override
    protected Object parseFakeBody(String responseString) {
      GetCodeResponse response = new GetCodeResponse();
      response.setResult("0");

      return response;
    }

  }
}
