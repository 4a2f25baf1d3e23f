// Stand-in for the Baidu account (SAPI) sign-in SDK: result callback of an account call.
package com.baidu.sapi2.shell.callback;

import com.baidu.sapi2.shell.response.SapiResponse;

public interface SapiCallBack {
    void onSuccess(SapiResponse response);

    void onSystemError(int errorCode);

    void onNetworkFailed();
}
