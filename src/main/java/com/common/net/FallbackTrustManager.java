/*
 * Trust manager installed when the platform factory returns none. It declares no checks of its own
 * and only holds the factory and the client wrapper.
 */
package com.common.net;

import javax.net.ssl.TrustManager;

/**
 * 当未获取到普通证书.
 */
class FallbackTrustManager implements TrustManager {
    final CustomSSLSocketFactory sslFactory;
    final HttpClientWrapper owner;

    FallbackTrustManager(CustomSSLSocketFactory customsslsocketfactory, HttpClientWrapper basehttpclientwrapper) {
        sslFactory = customsslsocketfactory;
        owner = basehttpclientwrapper;
    }
}
