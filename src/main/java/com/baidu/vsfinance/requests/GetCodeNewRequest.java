package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.util.RSAUtil;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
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
    sendData.setEnabled(true);
    RSAUtil rsaUtil = new RSAUtil();
    // The mobile is passed through RSAUtil.encryptString before sending. A null or empty mobile
    // leaves the parameter out, while thing is always sent, even when null.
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
    return new GetCodeNewRequest$GetCodeListParser();
  }
}
