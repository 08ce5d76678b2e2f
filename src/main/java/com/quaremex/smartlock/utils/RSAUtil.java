/*
 * Generates a 2048-bit RSA key pair, exports both halves as encoded bytes and decrypts data with
 * the private half. Call initKey once, read the public bytes with getPublicKey to send and the
 * private bytes with getPrivateKey to keep, then pass those private bytes to privateDecrypt for
 * each ciphertext. No key is held in a static field between calls.
 */
package com.quaremex.smartlock.utils;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA key pair for the launch key exchange: the public key (X.509 encoded) goes to the server,
 * which encrypts the session key and token with it; the private key (PKCS#8 encoded) decrypts them.
 */
public class RSAUtil {
    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
    private static final int KEY_SIZE = 2048;
    private static final String PUBLIC_KEY = "RSAPublicKey";
    private static final String PRIVATE_KEY = "RSAPrivateKey";

    //生成密钥对
    public static Map<String, Object> initKey() throws Exception {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        keyPairGen.initialize(KEY_SIZE);
        KeyPair keyPair = keyPairGen.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        // The getters look up these exact two keys, so with a map not made by initKey they get
        // null and getEncoded then throws.
        Map<String, Object> keyMap = new HashMap<>(2);
        keyMap.put(PUBLIC_KEY, publicKey);
        keyMap.put(PRIVATE_KEY, privateKey);
        return keyMap;
    }

    //取得公钥 (X.509)
    public static byte[] getPublicKey(Map<String, Object> keyMap) {
        Key key = (Key) keyMap.get(PUBLIC_KEY);
        return key.getEncoded();
    }

    //取得私钥 (PKCS#8)
    public static byte[] getPrivateKey(Map<String, Object> keyMap) {
        Key key = (Key) keyMap.get(PRIVATE_KEY);
        return key.getEncoded();
    }

    //私钥解密
    public static byte[] privateDecrypt(byte[] data, byte[] key) throws Exception {
        // The key is rebuilt from its PKCS#8 bytes on every call. With a 2048-bit key and PKCS#1
        // padding, the ciphertext must be 256 bytes and the plaintext is at most 245 bytes (256 −
        // 11). A wrong key or corrupted data makes doFinal throw.
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(key);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }
}
