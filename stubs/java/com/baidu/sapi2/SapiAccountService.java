// Stand-in for the Baidu account (SAPI) sign-in SDK: account calls made with a session's tokens.
package com.baidu.sapi2;

import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.GetPortraitResponse;

public class SapiAccountService {

    /**
     * The stand-in keeps no portraits: answers with a response that has none.
     */
    public void getPortrait(SapiCallBack callBack, String bduss, String ptoken, String stoken) {
        callBack.onSuccess(new GetPortraitResponse());
    }
}
