// Stand-in for the Weibo share SDK, under the shortened name the files call: a post, its text in a.
package com.sina.weibo.sdk.api;

public class h {
    public TextObject a;
}
