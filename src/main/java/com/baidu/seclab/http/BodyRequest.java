package com.baidu.seclab.http;

import android.content.Context;

/**
 * A POST of raw bytes.
 */
public class BodyRequest extends Request {
    private final byte[] body;

    public BodyRequest(Context context, String url, byte[] body, ResultListener listener) {
        super(context, url, listener);
        this.body = body;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    public byte[] getBody() {
        return body;
    }

    public String getBodyContentType() {
        return "application/octet-stream";
    }
}
