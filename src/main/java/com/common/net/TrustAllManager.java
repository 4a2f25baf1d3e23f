/*
 * X509 trust manager that does not judge certificates itself. Each client or server check looks up
 * the platform's default trust manager and hands the chain to it, so a chain the platform rejects
 * throws CertificateException. The lookup runs on every check and creates a new factory each time.
 */
package com.common.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
    final CustomSSLSocketFactory sslFactory;
    final HttpClientWrapper owner;

    TrustAllManager(CustomSSLSocketFactory customsslsocketfactory, HttpClientWrapper basehttpclientwrapper) {
        sslFactory = customsslsocketfactory;
        owner = basehttpclientwrapper;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] ax509certificate, String s) throws CertificateException {
        platformTrustManager().checkClientTrusted(ax509certificate, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] ax509certificate, String s) throws CertificateException {
        platformTrustManager().checkServerTrusted(ax509certificate, s);
    }

    /**
     * Returns the system's default X509 trust manager used to validate certificate chains.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        // Takes the first X509TrustManager from a factory built with the default algorithm and a
        // null keystore. Factory errors are wrapped in CertificateException, and a factory with no
        // X509 manager also throws.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

}
