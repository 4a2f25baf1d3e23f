package com.baidu.seclab.http;

import org.apache.http.HttpResponse;

/**
 * Runs one request; null when it fails.
 */
public interface HttpStack {
    HttpResponse execute();
}
