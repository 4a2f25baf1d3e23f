/*
 * Apache SSLSocketFactory whose sockets come from its own TLS SSLContext rather than from the
 * truststore given to the superclass. The constructor picks the trust managers once. With
 * AppConfig.payEnabled it uses the platform X509 factory's managers, or a FallbackTrustManager
 * when that list is empty; otherwise it installs a TrustAllManager. Both createSocket overrides
 * delegate to that context's socket factory.
 */
package com.common.net;

import com.baidu.vsfinance.AppConfig;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 自定义证书实现.
 */
public class CustomSSLSocketFactory extends SSLSocketFactory {

    /**
     * The sslContext.
     **/
    SSLContext sslContext = SSLContext.getInstance("TLS");
    /**
     * Passed on to the trust managers built in the constructor.
     */
    final HttpClientWrapper owner;

    /**
     * Constructor to set the key store
     */
    public CustomSSLSocketFactory(HttpClientWrapper basehttpclientwrapper, KeyStore truststore)
            throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);
        owner = basehttpclientwrapper;
        if (AppConfig.payEnabled) {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
            // A null keystore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length == 0) {
                trustManagers = new TrustManager[]{new FallbackTrustManager(this, basehttpclientwrapper)};
            }

            // Null key managers and a null random source leave the context with no client
            // certificate and the default SecureRandom.
            sslContext.init(null, trustManagers, null);
        } else {
            TrustManager tm = new TrustAllManager(this, basehttpclientwrapper);
            sslContext.init(null, new TrustManager[]{tm}, null);
        }


    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        return sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
