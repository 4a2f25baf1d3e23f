// Stand-in for the WeChat share SDK: receives requests and answers that WeChat hands back.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
