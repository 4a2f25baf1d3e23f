/*
 * Computes MD5 digests as 32-character lowercase hex, either from a stream or from a string's
 * bytes in the platform default charset. The two methods use separate hex conversions that give
 * the same text.
 */
package com.baidu.cloudscan.util;

import android.text.TextUtils;

import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5工具
 *
 */
public final class Md5Utils {
	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
    
    /**
     * Reads the stream to its end in 8 KB chunks and leaves it open; any error returns null.
     */
    public static String md5OfStream(final InputStream inputStream) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            
            byte[] arr = digest.digest();
            // 16进制转换
    		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9','a', 'b', 'c', 'd', 'e', 'f' }; 
    			// An MD5 digest is 16 bytes, and each byte gives two hex characters.
    			char str[] = new char[16 * 2]; 
    			int k = 0; 
    			for (int i = 0; i < 16; i++) 
    			{ 
    				byte byte0 = arr[i];  
    				// The mask after the unsigned shift keeps only the high nibble of the
    				// sign-extended byte; e.g. byte 0xA5 gives 'a' then '5'.
    				str[k++] = hexDigits[byte0 >>> 4 & 0xf]; 
    				str[k++] = hexDigits[byte0 & 0xf];
    			} 
    			String s = new String(str); 
    			
    			return s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
  //结果为32位的16进制字符串
    public static String md5OfString(String str)
	  {
	    // Null or empty input returns null. If the digest step throws, res still holds the copy of
	    // the input, so the input text itself is returned.
	    String res = null;
	    if (!TextUtils.isEmpty(str)) {
	      try
	      {
	        res = new String(str);
	        MessageDigest md = MessageDigest.getInstance("MD5");
	        res = toHex(md.digest(res.getBytes()));
	      }
	      catch (Exception exception) {
	        // 出错时返回已有的结果
	      }
	    }
	    return res;
	  }
    
    /**
     * Adds 256 to negative bytes to get 0..255, then splits by 16; e.g. byte -1 becomes 255, which
     * gives "ff".
     */
    private static String toHex(byte[] digest)
	{
		StringBuffer sb = new StringBuffer();
		int k = 0;
		for (int i = 0; i < digest.length; i++) {
			k = digest[i];
			if (k < 0)
				k += 256;
			int l = k / 16;
			int i1 = k % 16;
			String s = hexDigits[l] + hexDigits[i1];
			sb.append(s);
		}
		return sb.toString();
	}
}
