// Stand-in for the Baidu account (SAPI) sign-in SDK: base of the account call responses.
package com.baidu.sapi2.shell.response;

public class SapiResponse {
}
