package com.telmeno.core.encode;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.TreeSet;

/** Signing and encryption of what the app sends its backend. */
public final class EncodeUtils {
    public static final String SIGN_KEY = "sign";
    private static final String SIGN_SALT = "syvetor-sign";

    private EncodeUtils() {
    }

    /** SHA-256 (hex) of the params, sorted by key as "k=v&", salted; the "sign" entry itself is left out. */
    public static String sign(JSONObject params) {
        TreeSet<String> keys = new TreeSet<>();
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        keys.remove(SIGN_KEY);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(key).append('=').append(params.opt(key)).append('&');
        }
        text.append(SIGN_SALT);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String text) {
        try {
            return AESUtils.encrypt(text);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text of what {@link #encrypt} made; throws on text it did not make. */
    public static String decrypt(String text) throws GeneralSecurityException {
        return AESUtils.decrypt(text);
    }
}
