/*
 * Encrypts and decrypts text with AES in CBC mode, using a key and an IV held as constants, and
 * carries the ciphertext as a URL-friendly Base64 string. Encrypt turns UTF-8 text into cipher
 * bytes and passes them to toBase64, which swaps '+', '/' and '=' for '-', '_' and '.'. Decrypt
 * reverses that swap in Base64ToByte, then deciphers the result. Both methods derive the key the
 * same way, so output only decrypts while the constants stay the same.
 */
package com.lorvonix.cleanmaster.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Aes加密工具类
 */
public class AESUtil {
    /**
     * 私密key
     */
    private static final String secretKey = "YOUR_SECRET_KEY";
    /**
     * 偏移量
     */
    private static final String vector = "YOUR_IV_16_BYTES";

    /**
     * 加密
     * @param cleartext 加密内容
     */
    public static String Encrypt(String cleartext) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

        byte[] raw = secretKey.getBytes("utf-8");
        // The key string's bytes are zero-padded or cut to exactly 16 bytes, giving AES-128. For
        // example, a 15-byte string gets one trailing zero, and a 20-byte one loses its last 4
        // bytes.
        byte[] skey = new byte[16];
        int keyLength = raw.length;
        System.arraycopy(raw, 0, skey, 0, (keyLength > skey.length)?skey.length:keyLength);
        SecretKeySpec skeySpec = new SecretKeySpec(skey, "AES");

        // CBC needs a 16-byte IV. The vector's default-charset bytes are used unchanged, so any
        // other length makes init throw.
        cipher.init(Cipher.ENCRYPT_MODE,skeySpec, new IvParameterSpec(vector.getBytes()));
        byte[] bytes = cipher.doFinal(cleartext.getBytes("utf-8"));
        return toBase64(bytes);
    }

    /**
     * 将字节转成base64位
     */
    private static String toBase64(byte[] hex){
        if (null!=hex){
            return new String(Base64.encode(hex,Base64.DEFAULT)).replace('+','-').replace('/','_').replace('=','.');
        }else {
            return null;
        }
    }
    /**
     * 将base64位转成字节
     */
    private static byte[] Base64ToByte(String bytes){
        if(null != bytes){
            // This must mirror toBase64's character mapping exactly, or decoding yields wrong
            // bytes.
            String mid = bytes.replace('-','+').replace('_','/').replace('.','=');
            return Base64.decode(mid,Base64.DEFAULT);
        }else{
            return null;
        }
    }
    /**
     * 解密
     * @param cipherText 加密内容
     * @throws Exception
     */
    public static  String Decrypt(String cipherText)throws Exception{
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        byte[] encrypted = Base64ToByte(cipherText);

        byte[] raw = secretKey.getBytes("utf-8");
        byte[] skey = new byte[16];
        int keyLength = raw.length;
        System.arraycopy(raw, 0, skey, 0, (keyLength > skey.length)?skey.length:keyLength);
        SecretKeySpec skeySpec = new SecretKeySpec(skey, "AES");

        cipher.init(Cipher.DECRYPT_MODE,skeySpec,new IvParameterSpec(vector.getBytes()));
        byte[] bytes = cipher.doFinal(encrypted);
        return new String(bytes);
    }

}
