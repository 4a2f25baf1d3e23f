package com.baidu.seclab.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

/**
 * The certificates the SDK's https requests trust. Until init has loaded one, getKeyStore gives
 * null, which leaves the platform's trust in force.
 */
public final class CertificateStore {
    private static KeyStore keyStore;

    public static KeyStore getKeyStore() {
        return keyStore;
    }

    /**
     * Loads the certificate in the app's asset file under the given alias; an empty name loads
     * nothing.
     */
    public static synchronized void init(Context context, String alias, String assetName) {
        if (TextUtils.isEmpty(assetName)) {
            return;
        }
        try (InputStream in = context.getAssets().open(assetName)) {
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
            store.setCertificateEntry(alias, CertificateFactory.getInstance("X.509").generateCertificate(in));
            keyStore = store;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
