// Stand-in for com.yd.util.EncryptUtil (a vendor encryption helper; not served by any registry).
package com.yd.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Envelope encryption with the server's RSA public key: the text is encrypted with a fresh AES key,
 * and that key with the public key. Both come back Base64-encoded, as "text" and "key".
 */
public class EncryptUtil {

    public static Map<String, String> encryptByPublicKey(String text, String publicKeyBase64)
            throws UnsupportedEncodingException, GeneralSecurityException {
        byte[] aesKey = new byte[16];
        new SecureRandom().nextBytes(aesKey);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        byte[] encryptedText = aes.doFinal(text.getBytes("UTF-8"));

        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.DEFAULT)));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encryptedKey = rsa.doFinal(aesKey);

        Map<String, String> result = new HashMap<>();
        result.put("text", Base64.encodeToString(encryptedText, Base64.NO_WRAP));
        result.put("key", Base64.encodeToString(encryptedKey, Base64.NO_WRAP));
        return result;
    }
}
