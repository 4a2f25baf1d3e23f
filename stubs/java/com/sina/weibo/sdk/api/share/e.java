// Stand-in for the Weibo share SDK, under the shortened name the files call: a share request,
// its transaction id in a and its post in b.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.h;

public class e {
    public String a;
    public h b;
}
