/*
 * Stand-in for librsa, the native library behind RSAUtil's native string methods, which can't be
 * had here: RSA (PKCS#1 padding) with one key pair made for this run, the ciphertext in Base64.
 * robolectric.properties instruments RSAUtil, so its System.loadLibrary does nothing, and binds
 * this shadow; the stand-in finance server encrypts with the same key.
 */
package com.baidu.vsfinance.util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Cipher;

@Implements(RSAUtil.class)
public class ShadowRSAUtil {

    private static final KeyPair KEYS;

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KEYS = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KEYS.getPublic());
        return Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
    }

    @Implementation
    protected String encryptString(String plainText) throws Exception {
        return encrypt(plainText);
    }

    @Implementation
    protected String decryptString(String encryptText) throws Exception {
        return decrypt(encryptText);
    }

    public static String decrypt(String encryptText) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
        return new String(cipher.doFinal(Base64.getDecoder().decode(encryptText)), StandardCharsets.UTF_8);
    }
}
