package com.baidu.seclab.http;

/**
 * A reply body as it came.
 */
public final class BytesResponse implements Response {
    public final byte[] data;

    public BytesResponse(byte[] data) {
        this.data = data;
    }
}
