/*
 * Plays both ends of the key exchange. RSAUtil makes the app's key pair. The test, acting as the
 * server, encrypts a fresh AES key under the public key with RSA/ECB/PKCS1Padding. The app side
 * recovers that key with RSAUtil.privateDecrypt and keeps it as Base64 text. AESUtil must then
 * round-trip a request body with that text key and agree with decrypting by the raw key bytes. The
 * second test expects decrypting under a different random key to throw.
 */
package com.quaremex.smartlock.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AES with a session key that arrives the way the key exchange (consult/launch) hands it over. */
@RunWith(RobolectricTestRunner.class)
public class KeyExchangeCryptoTest {

    @Test
    public void sessionKeySentUnderTheAppsPublicKeyEncryptsAndDecryptsBodies() throws Exception {
        Map<String, Object> keyMap = RSAUtil.initKey();
        byte[] publicKey = RSAUtil.getPublicKey(keyMap);
        byte[] privateKey = RSAUtil.getPrivateKey(keyMap);

        // the server's side: a fresh AES key, encrypted with the public key the app sent in Base64
        byte[] sessionKey = KeyGenerator.getInstance("AES").generateKey().getEncoded();
        // The public key passes through Base64 out and back in, as it would in transit.
        // X509EncodedKeySpec requires RSAUtil's public key bytes to be in X.509
        // SubjectPublicKeyInfo form.
        PublicKey serverView = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(Base64.encodeToString(publicKey, Base64.NO_WRAP), Base64.DEFAULT)));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, serverView);
        String secKey = Base64.encodeToString(rsa.doFinal(sessionKey), Base64.NO_WRAP);

        // the app's side, as LaunchPresenter stores it (Base64.DEFAULT, with its line break)
        byte[] decrypted = RSAUtil.privateDecrypt(Base64.decode(secKey, Base64.DEFAULT), privateKey);
        // DEFAULT adds a trailing line break, so encrypt and decrypt with a String key must
        // tolerate it.
        String key = Base64.encodeToString(decrypted, Base64.DEFAULT);

        String body = "{\"phone\":\"13812345678\",\"pwd\":\"abc\"}";
        String encrypted = AESUtil.encrypt(body, key);
        assertNotEquals(body, encrypted);
        assertEquals(body, AESUtil.decrypt(encrypted, key));
        // The ciphertext text decodes as plain Base64. Decrypting it with the raw sessionKey shows
        // the text key stands for the same bytes.
        assertEquals(body, new String(AESUtil.decrypt(Base64.decode(encrypted, Base64.NO_WRAP), sessionKey)));
    }

    @Test(expected = Exception.class)
    public void aBodyUnderAnotherKeyIsRefused() throws Exception {
        String key = Base64.encodeToString(KeyGenerator.getInstance("AES").generateKey().getEncoded(), Base64.NO_WRAP);
        String other = Base64.encodeToString(KeyGenerator.getInstance("AES").generateKey().getEncoded(), Base64.NO_WRAP);
        AESUtil.decrypt(AESUtil.encrypt("{\"code\":0}", key), other);
    }
}
