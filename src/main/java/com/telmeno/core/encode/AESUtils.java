/*
 * Encrypts and decrypts with AES-CBC under a fixed key. encrypt draws a fresh 16-byte IV, ciphers
 * the data and returns the IV followed by the cipher text. decrypt splits that layout apart again.
 * The String overloads wrap the byte ones with UTF-8 and Base64.
 */
package com.telmeno.core.encode;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES (CBC, PKCS5 padding, a fresh IV before the cipher text) under the key the app shares with its backend. */
public final class AESUtils {
    private static final byte[] KEY = "syvetor-app-key!".getBytes(StandardCharsets.UTF_8);
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AESUtils() {
    }

    public static byte[] encrypt(byte[] data) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(data);
        // For 20 input bytes, PKCS5 padding gives 32 cipher bytes, so the output is 16 + 32 = 48
        // bytes.
        byte[] out = new byte[IV_LENGTH + body.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return out;
    }

    public static byte[] decrypt(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is read from the first 16 bytes of the input, and the cipher text from the rest.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(data, 0, IV_LENGTH));
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }

    /** The text encrypted and Base64-encoded. */
    public static String encrypt(String text) throws GeneralSecurityException {
        return Base64.getEncoder().encodeToString(encrypt(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String text) throws GeneralSecurityException {
        // Surrounding whitespace is trimmed first, because the basic Base64 decoder rejects it.
        return new String(decrypt(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }
}
