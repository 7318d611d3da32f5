package com.telmeno.core.encode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/** RSA decryption of server-sent config items. */
public final class RSAUtils {
    private RSAUtils() {
    }

    /**
     * Decrypts Base64 ciphertext with a Base64 PKCS#8 private key, block by block (RSA/ECB/PKCS1Padding).
     * Returns "" when the key or the data cannot be read.
     */
    public static String decryptByPrivate(String data, String privateKey) {
        try {
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] input = Base64.getMimeDecoder().decode(data);
            int block = (key.getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < input.length; offset += block) {
                out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
