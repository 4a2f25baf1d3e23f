package com.baidu.vsfinance.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 手势密码的本地加解密（AES/CBC），密文为Base64字符串
 */
public class NewAES {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private final SecretKeySpec key;

	private final IvParameterSpec iv;

	public NewAES() {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(
					"com.baidu.vsfinance.gesturelock".getBytes("UTF-8"));
			key = new SecretKeySpec(digest, 0, 16, "AES");
			iv = new IvParameterSpec(digest, 16, 16);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String encrypt(String plain) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key, iv);
		return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public String decrypt(String encrypted) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), "UTF-8");
	}
}
