/*
 * Hashes a string with MD5 and writes the 16-byte digest as 32 lowercase hexadecimal characters.
 */
package com.evlavo.thirdtrade;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	/**
	 * md5摘要
	 */
	public static String toMD5(String pwd) {
		MessageDigest instance = null;
		try {
			instance=MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("md5");
		}
		// getBytes() encodes the string with the platform default charset before hashing.
		byte[] digest = instance.digest(pwd.getBytes());
		return toHex(digest);
	}

	/**
	 * hex字符串转换
	 */
	private static String toHex(byte[] bytes) {
		if (bytes != null) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				int v=0,u=0;
				// Masking with 0xF removes sign extension on negative bytes, so byte -1 gives
				// nibbles 15 and 15, written as ff.
				v = (bytes[i] >> 4) & 0xF;
				u = bytes[i] & 0xF;
				sb.append(Character.forDigit(v, 16)).append(Character.forDigit(u, 16));
			}
			return sb.toString();
		}
		return null;
	}
}
