// Stand-in for the Baidu account (SAPI) sign-in SDK: the user's portrait URL, null when there is none.
package com.baidu.sapi2.shell.response;

public class GetPortraitResponse extends SapiResponse {
    public String portrait;
}
