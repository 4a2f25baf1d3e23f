// Stand-in for the WeChat share SDK: the web page a message links to.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
    public String webpageUrl;
}
