/*
 * Provides RSA helpers built on the JCE "RSA/ECB/PKCS1Padding" cipher: Base64 conversion of keys
 * and data, key decoding from X.509 and PKCS#8 encodings, key-pair generation, and wrappers that
 * encrypt or decrypt into Base64 text or raw bytes. Keys arrive as Base64 strings, Key objects or
 * asset files. getFromBASE64 and DecodePublicKey/DecodePrivateKey turn them into bytes and keys
 * before any Cipher is initialised. The instance EncryptMessage methods split long plaintext into
 * blocks and put each ciphertext in a 128-byte slot, and DecryptMsg walks the same 128-byte slots
 * back. Loading the class also loads the native library behind the four native methods, and many
 * wrappers report failure by returning an empty string or null instead of throwing.
 */
package com.baidu.vsfinance.util;

import android.annotation.SuppressLint;

import com.baidu.vsfinance.AppRuntime;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA加解密工具类
 */
public class RSAUtil {

    public static byte[] dataBytes = {116, 97, 111, 98, 97, 111, 46, 99, 97, 105, 112, 105, 97, 111, 44, 113, 105, 104, 111,
            111, 46, 108, 111, 116, 116, 101, 114, 121, 44, 101, 115, 117, 110, 46, 117, 105, 44, 118, 111, 100, 111,
            110, 101, 46, 99, 97, 105, 98, 111, 44, 111, 107, 111, 111, 111, 46, 104, 116, 109, 108, 53, 44, 97, 99,
            112, 46, 109, 97, 105, 110, 44, 116, 101, 110, 99, 101, 110, 116, 46, 81, 81, 76, 111, 116, 116, 101, 114,
            121, 44, 99, 104, 105, 110, 97, 119, 97, 121, 46, 97, 110, 100, 114, 111, 105, 100, 46, 108, 111, 116, 116,
            101, 114, 121};

    public static byte[] extraBytes;

    static {
        // Runs once when the class is initialised, so even the static helpers need the native
        // library; if it cannot be loaded, class initialisation fails with an
        // UnsatisfiedLinkError.
        System.loadLibrary("rsa");
        extraBytes = new byte[]{99, 111, 109, 46};
    }

    public static void main(String[] args) {
    }

    /**
     * 将密钥转化为BASE64的字符串
     *
     * @param key
     * @return
     */
    public static String EncodeKey(Key key) {
        // getEncoded yields X.509 bytes for a public key and PKCS#8 bytes for a private key, the
        // formats DecodePublicKey and DecodePrivateKey expect, written as one Base64 line.
        return getBASE64(key.getEncoded());
    }


    /**
     * 将BASE64的字符串转化为密钥
     *
     * @param key
     * @return
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    public static PublicKey DecodePublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // A null or undecodable string leaves keyBytes null, and the key spec constructor then
        // throws rather than returning a key.
        byte[] keyBytes = getFromBASE64(key);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        PublicKey pubKey = keyFactory.generatePublic(keySpec);

        return pubKey;
    }

    /**
     * Same as the String overload but takes the raw X.509 public key bytes directly.
     */
    public static PublicKey DecodePublicKey(byte[] keyBytes) throws NoSuchAlgorithmException, InvalidKeySpecException {

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        PublicKey pubKey = keyFactory.generatePublic(keySpec);

        return pubKey;
    }

    /**
     * 将私钥的BASE64的字符串转化为密钥
     *
     * @param key
     * @return
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    public static PrivateKey DecodePrivateKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Expects the Base64 of a PKCS#8 private key, the form EncodeKey produces for a private
        // key.
        byte[] keyBytes = getFromBASE64(key);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey priKey = keyFactory.generatePrivate(keySpec);
        return priKey;
    }

    /**
     * Takes raw PKCS#8 bytes, as read by getPrivateKeyFromPkcs8DerFile for getOriginText.
     */
    public static PrivateKey DecodePrivateKey(byte[] keyBytes) throws NoSuchAlgorithmException, InvalidKeySpecException {
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey priKey = keyFactory.generatePrivate(keySpec);
        return priKey;
    }

    /**
     * 解密
     *
     * @param encmessage
     * @param privatekey
     * @return decoded message
     */
    public String DecryptMessage(String encmessage, String privatekey) {
        // Stays empty when any step fails, because every exception is caught and only printed, so
        // an empty result also stands for failure.
        String decode_str = "";
        //用于解密的数据首先被BASE64编码, 这里需要先解码
        byte[] encByte = getFromBASE64(encmessage);
        try {
            Cipher enCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            PrivateKey key = DecodePrivateKey(privatekey);
            enCipher.init(Cipher.DECRYPT_MODE, key);
            // Decrypts exactly one RSA block; longer ciphertext makes doFinal throw, which ends as
            // an empty result. The bytes become text with the platform default charset.
            byte[] decByte = enCipher.doFinal(encByte);
            decode_str = new String(decByte);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decode_str;
    }

    public byte[] DecryptMessageByte(String encmessage, String privatekey) {
        // Returns null, not an empty array, when any step fails.
        byte[] decByte = null;
        //用于解密的数据首先被BASE64编码, 这里需要先解码
        byte[] encByte = getFromBASE64(encmessage);
        try {
            Cipher enCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            PrivateKey key = DecodePrivateKey(privatekey);
            enCipher.init(Cipher.DECRYPT_MODE, key);
            // Single-block decryption as in DecryptMessage, but the raw plaintext bytes are what
            // the method returns.
            decByte = enCipher.doFinal(encByte);
            String decode_str = new String(decByte);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decByte;
    }

    /**
     * 解密
     * 此方法默认私钥为 String prikey = ""
     *
     * @param encmessage
     * @return decoded message
     */
    public String DecryptMessage(String encmessage) {
        // Follows the same steps and empty-on-failure rule as the two-argument overload.
        String decode_str = "";
        //用于解密的数据首先被BASE64编码, 这里需要先解码
        byte[] encByte = getFromBASE64(encmessage);
        try {
            Cipher enCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            String privatekey = "";
            PrivateKey key = DecodePrivateKey(privatekey);
            enCipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decByte = enCipher.doFinal(encByte);
            decode_str = new String(decByte);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decode_str;
    }

    /**
     * InvalidKeySpecException from decoding the public key reaches the caller; the cipher
     * exceptions below are only printed, leaving transMeg null or holding the last encrypted
     * block.
     */
    public byte[] EncryptMessageByte(String message, String publickey) throws InvalidKeySpecException {
        byte[] transMeg = null;
        try {
            // 加密解密类
            Cipher enCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            // 加密时只需使用公钥
            PublicKey puKey = DecodePublicKey(publickey);

            enCipher.init(Cipher.ENCRYPT_MODE, puKey);
            byte[] data = message.getBytes();
            int inputLen = data.length;
            // The provider's reported block size sets the plaintext chunk length; when it is zero
            // or the message fits in one block, the whole message goes to a single doFinal call.
            int MAX_ENCRYPT_BLOCK = enCipher.getBlockSize();
            // 如果需要分段，防止过长的字符串不能加密
            if (inputLen > MAX_ENCRYPT_BLOCK && MAX_ENCRYPT_BLOCK > 0) {
                int i = 0;
                // 对数据分段加密
                float blocks_f = (float) inputLen / (float) MAX_ENCRYPT_BLOCK;
                int blocks_i = 0;
                blocks_i = (int) (Math.ceil(blocks_f));
                // Each encrypted block gets a fixed 128-byte slot, so 3 blocks give a 384-byte
                // result.
                byte[] out = new byte[blocks_i * 128];

                while (i < blocks_i) {
                    int block_size = MAX_ENCRYPT_BLOCK;
                    // Only the last block can be short, and only when the length is not a multiple
                    // of the block size; for 250 bytes it is 250 % 117 = 16.
                    if (i == blocks_i - 1 && inputLen % MAX_ENCRYPT_BLOCK != 0)
                        block_size = inputLen % MAX_ENCRYPT_BLOCK;

                    byte[] buf = new byte[block_size];
                    // The source offset i * MAX_ENCRYPT_BLOCK walks through the message one block
                    // at a time.
                    System.arraycopy(data, i * MAX_ENCRYPT_BLOCK, buf, 0, block_size);
                    // doFinal resets the cipher to its initialised state, so the same cipher
                    // encrypts every block independently.
                    byte[] encryptedData = enCipher.doFinal(buf);
                    // 分段加密出错时返回最后一段已加密的数据
                    transMeg = encryptedData;
                    // Math.min keeps the copy inside its 128-byte slot; a shorter ciphertext
                    // leaves the rest of its slot as zeros.
                    System.arraycopy(encryptedData, 0, out, i * 128, Math.min(128, encryptedData.length));
                    i++;
                }
                transMeg = out;
            } else transMeg = enCipher.doFinal(data);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return transMeg;
    }

    /**
     * 加密
     *
     * @param message
     * @param publickey
     * @return
     */
    public String EncryptMessage(String message, String publickey) throws InvalidKeySpecException {
        // Same blocking scheme as EncryptMessageByte, but the result comes back as Base64 text;
        // InvalidKeySpecException propagates and other cipher failures yield an empty string.
        byte[] transMeg = null;
        try {
            // 加密解密类
            Cipher enCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            // 加密时只需使用公钥
            PublicKey puKey = DecodePublicKey(publickey);

            enCipher.init(Cipher.ENCRYPT_MODE, puKey);
            byte[] data = message.getBytes();
            int inputLen = data.length;
            int MAX_ENCRYPT_BLOCK = enCipher.getBlockSize();
            // 如果需要分段，防止过长的字符串不能加密
            if (inputLen > MAX_ENCRYPT_BLOCK && MAX_ENCRYPT_BLOCK > 0) {
                int i = 0;
                // 对数据分段加密
                float blocks_f = (float) inputLen / (float) MAX_ENCRYPT_BLOCK;
                int blocks_i = 0;
                blocks_i = (int) (Math.ceil(blocks_f));
                // Same 128-byte slot per block; DecryptMsg reads this layout back in 128-byte
                // steps.
                byte[] out = new byte[blocks_i * 128];

                while (i < blocks_i) {
                    int block_size = MAX_ENCRYPT_BLOCK;
                    if (i == blocks_i - 1 && inputLen % MAX_ENCRYPT_BLOCK != 0)
                        block_size = inputLen % MAX_ENCRYPT_BLOCK;

                    byte[] buf = new byte[block_size];
                    System.arraycopy(data, i * MAX_ENCRYPT_BLOCK, buf, 0, block_size);
                    byte[] encryptedData = enCipher.doFinal(buf);
                    System.arraycopy(encryptedData, 0, out, i * 128, Math.min(128, encryptedData.length));
                    i++;
                }
                transMeg = out;
            } else transMeg = enCipher.doFinal(data);
            // The Base64 string is returned here, so the empty string below is reached only after
            // a caught exception.
            String encrypt_string = RSAUtil.getBASE64(transMeg);

            return encrypt_string;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * These four native methods are implemented in the library that the static initializer loads;
     * their behaviour is not expressed in Java.
     */
    public native byte[] encryptByte(String plainText);

    public native byte[] decryptByte(String encryptText);

    public native String encryptString(String plainText);

    public native String decryptString(String encryptText);

    //生成文件
    @SuppressLint("TrulyRandom")
    public static void generatorRsaPublicKeyFile() {
        // Creates a new 1024-bit key pair and writes the whole KeyPair object with Java
        // serialization to a fixed file path, and getKeyPair reads such a serialized KeyPair back;
        // errors are printed and otherwise ignored.
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            SecureRandom sr = new SecureRandom();
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            kpg.initialize(1024, sr);
            KeyPair kp = kpg.generateKeyPair();
            fos = new FileOutputStream("C:/RSAKey.xml");
            oos = new ObjectOutputStream(fos);
            oos.writeObject(kp);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally whether or not writing succeeded; an IOException
            // on close is ignored.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    public static String getBASE64(byte[] bytes) {
        // A null argument gives null back; NO_WRAP keeps the encoding on a single line with no
        // line breaks.
        return bytes == null ? null : android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    /**
     * 从BASE64编码获取byte[]
     *
     * @param base64
     * @return
     */
    public static byte[] getFromBASE64(String base64) {
        // Returns null both for null input and when decoding throws, so callers get null rather
        // than an exception.
        if (base64 == null) return null;
        byte[] b = null;
        try {
            b = android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    // 生成密钥对
    public static String[] getRSAKeys() throws NoSuchAlgorithmException {
        // A 1024-bit key pair seeded by a new SecureRandom; index 0 holds the Base64 public key
        // and index 1 the Base64 private key, ready for DecodePublicKey and DecodePrivateKey.
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024, new SecureRandom());
        KeyPair kp = kpg.generateKeyPair();
        PublicKey publicKey = kp.getPublic();
        PrivateKey privateKey = kp.getPrivate();
        String[] key = new String[2];
        key[0] = EncodeKey(publicKey);
        key[1] = EncodeKey(privateKey);
        return key;
    }

    /**
     * 获取密钥对
     *
     * @return 密钥对
     */
    public static KeyPair getKeyPair() {
        // Any failure, such as a missing file, bad data or an object that is not a KeyPair, is
        // rethrown as a RuntimeException with a fixed message, and the original cause is dropped.
        FileInputStream fis = null;
        ObjectInputStream oos = null;
        KeyPair kp = null;
        try {
            fis = new FileInputStream("c:/RSAKey.xml");
            oos = new ObjectInputStream(fis);
            kp = (KeyPair) oos.readObject();
            // Closing the object stream also closes the file stream under it; the finally block
            // covers the path where readObject throws first.
            oos.close();
        } catch (Exception e) {
            throw new RuntimeException("解析密文失败");
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return kp;
    }

    /**
     * 解密
     *
     * @param encmessage
     * @param key
     * @return decoded message
     */
    public static String DecryptMessage(String encmessage, Key key) {
        // Unlike the String-key overloads, the key is used as given, and only the listed cipher
        // exceptions are caught, so any other runtime exception propagates to the caller.
        String decode_str = "";
        //用于解密的数据首先被BASE64编码, 这里需要先解码

        byte[] encByte = getFromBASE64(encmessage);
        try {
            Cipher enCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            enCipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decByte = enCipher.doFinal(encByte);
            // Decrypts a single RSA block; DecryptMsg handles ciphertext that spans several
            // blocks.
            decode_str = new String(decByte);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return decode_str;
    }

    /**
     * 加密
     *
     * @param message
     * @param key
     * @return
     */
    public static String EncryptMessage(String message, Key key) {
        String encrypt_string = "";
        try {
            // Encrypts in one doFinal with no splitting, so the message bytes must fit in one
            // PKCS#1 v1.5 block, which is the key size in bytes minus 11 (117 bytes for a 1024-bit
            // key); longer input fails and gives an empty string.
            Cipher enCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            enCipher.init(Cipher.ENCRYPT_MODE, key);
            encrypt_string = getBASE64(enCipher.doFinal(message.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return encrypt_string;
    }

    /**
     * 分段解密超过长度的密文
     *
     * @param encmessage
     * @param key
     * @return
     * @throws IOException
     */
    public static String DecryptMsg(String encmessage, Key key) throws IOException {
        // A null result from getFromBASE64 makes encByte.length throw a NullPointerException, and
        // none of the catch clauses handle it.
        byte[] encByte = getFromBASE64(encmessage);
        try {
            Cipher enCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            enCipher.init(Cipher.DECRYPT_MODE, key);
            int inputlen = encByte.length;
            // 1024位密钥的每段密文为128字节
            int MAX_DECRYPT_BLOCK = 128;
            // Integer division: 384 bytes give 3 blocks, and a trailing remainder shorter than 128
            // bytes, such as the last 10 of 394, is not decrypted.
            int blocks_i = inputlen / MAX_DECRYPT_BLOCK;
            int i = 0;
            ByteArrayOutputStream out = new ByteArrayOutputStream(inputlen);
            // 对数据分段解密
            while (i < blocks_i) {
                // Each 128-byte slice is decrypted on its own, matching the slots written by the
                // instance EncryptMessage, and the plaintext chunks are appended in order.
                byte[] encryptedData = enCipher.doFinal(encByte, i * MAX_DECRYPT_BLOCK, MAX_DECRYPT_BLOCK);
                out.write(encryptedData);
                i++;
            }
            byte[] decByte = out.toByteArray();
            // Unlike the single-block methods, this one decodes the text as UTF-8 explicitly.
            String decode_str = new String(decByte, "UTF-8");
            return decode_str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            // Key, padding, block-size and charset failures become IOExceptions with a short
            // reason, while missing-algorithm and missing-padding errors are only printed and fall
            // through to the empty string.
            throw new IOException("InvalidKey");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new IOException("UnsupportedEncoding");
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            throw new IOException("IllegalBlockSize");
        } catch (BadPaddingException e) {
            e.printStackTrace();
            throw new IOException("BadPadding");
        }
        return "";
    }

    /**
     * 获取私钥文件
     *
     * @return
     */
    public static byte[] getPrivateKeyFromPkcs8DerFile() throws IOException {

        //从该项目的assets目录下获取私钥文件的流

        InputStream open = AppRuntime.getInstance().getContext().getAssets().open("pkcs8_der.key");
        // The result array is sized from available() up front and filled through a 128-byte read
        // buffer, with offset marking where the next chunk lands.
        byte[] buffer = new byte[128];
        byte[] bt = new byte[open.available()];
        int readLength = 0;
        int offset = 0;
        while ((readLength = open.read(buffer)) != -1) {
            for (int i = 0; i < readLength; i++) {
                bt[offset + i] = buffer[i];
            }
            offset += readLength;
        }
        return bt;
    }

    /**
     * 用私钥解密密文，得到原文
     *
     * @param encodeText
     * @return
     */
    public static String getOriginText(String encodeText) {
        // Reads the PKCS#8 key asset, decodes it and decrypts one block; any exception, including
        // a missing asset, is printed and logged together with the input, and the empty string is
        // returned.
        String origin = "";
        try {
            origin = DecryptMessage(encodeText, DecodePrivateKey(RSAUtil.getPrivateKeyFromPkcs8DerFile()));
        } catch (Exception e1) {
            e1.printStackTrace();
            com.common.Log.LogUtil.debug("RSA", "加密失败，密文为：" + encodeText);
            return origin;
        }
        return origin;
    }

    /**
     * 将原文明文加密得到密文
     *
     * @param originText 原文
     * @return
     */
    public static String getEncryptText(String originText) {
        // Declared outside the try block so that finally can close the asset stream on every path.
        InputStream derFile = null;

        try {
            //得到证书
            CertificateFactory factory = CertificateFactory.getInstance("X.509");

            //从该项目的assets目录下获取der证书文件的流
            derFile = AppRuntime.getInstance().getContext().getAssets().open("public_key.der");

            X509Certificate cer = (X509Certificate) factory.generateCertificate(derFile);

            //获取公钥
            PublicKey publicKey = cer.getPublicKey();

            String enStr = EncryptMessage(originText, publicKey);

            // Returns the Base64 ciphertext; the empty string after finally signals any failure.
            return enStr;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (derFile != null)
                try {
                    derFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return "";
    }
}
