// Stand-in for the Baidu account (SAPI) sign-in SDK: the signed-in user's session.
package com.baidu.sapi2;

public class SapiAccount {
    public String uid;
    public String displayname;
    public String bduss;
    public String ptoken;
    public String stoken;
}
