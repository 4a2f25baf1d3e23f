// Stand-in for the Weibo share SDK: the text of a post (g).
package com.sina.weibo.sdk.api;

public class TextObject {
    public String g;
}
