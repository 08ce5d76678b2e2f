/*
 * AES helpers that turn Base64 key strings into raw keys, encrypt or decrypt bytes, and return
 * string results as Base64 without line breaks. generateKeyByInput produces a key string in the
 * form the string methods expect.
 */
package com.quaremex.smartlock.utils;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    //加密
    public static byte[] encrypt(byte[] plain, byte[] key) throws Exception{
        // The key must be 16, 24 or 32 bytes long, otherwise init throws InvalidKeyException.
        SecretKeySpec sks = new SecretKeySpec(key, "AES");
        // 创建密码器，向里面注入算法和加密规则构成的字符串
        // 创建具体算法的名字字符串
        @SuppressLint("GetInstance")
        Cipher cipher= Cipher.getInstance("AES");
        // 使用密钥初始化，设置为加密模式
        cipher.init(Cipher.ENCRYPT_MODE, sks);
        // 执行加密操作(返回加密后的字节数组)
        return cipher.doFinal(plain);
    }
    //加密
    public static  String encrypt(String content,String key) throws Exception {
        // The plaintext is encoded with the platform default charset and the key string is
        // Base64-decoded, so decrypt must be given the same key string.
        return Base64.encodeToString(encrypt(content.getBytes(), Base64.decode(key, Base64.DEFAULT)), Base64.NO_WRAP);

    }
    //解密
    public static byte[] decrypt(byte[] encrypted,byte[] key) throws Exception{
        SecretKeySpec sks = new SecretKeySpec(key, "AES");
        // 创建密码器，向里面注入算法和加密规则构成的字符串
        // 创建具体算法的名字字符串
        @SuppressLint("GetInstance")
        Cipher cipher= Cipher.getInstance("AES");
        // 使用密钥初始化，设置为解密模式
        cipher.init(Cipher.DECRYPT_MODE, sks);
        // 执行解密操作(返回解密后的字节数组)
        return cipher.doFinal(encrypted);
    }
    //解密
    public static  String decrypt(String content,String key) throws Exception {
        // Reverses the string encrypt: Base64-decode the text, decrypt it, then build a String
        // with the default charset.
        return new String(decrypt(Base64.decode(content, Base64.NO_WRAP), Base64.decode(key, Base64.DEFAULT)));

    }

    public static String generateKeyByInput(String password){
        try{
            KeyGenerator keygen;
            keygen=KeyGenerator.getInstance("AES");
            // 基于用户密码产生一个128位的原始密钥
            SecureRandom random=new SecureRandom(password.getBytes());
            // The 128-bit key is 16 bytes, which NO_WRAP Base64 turns into a 24-character string.
            // Null is returned only if AES is unavailable.
            keygen.init(128,random);
            SecretKey key = keygen.generateKey();
            return Base64.encodeToString(key.getEncoded(),Base64.NO_WRAP);
        }catch(NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        return null;
    }
}
