package com.syvetor.basis.utils;

import com.telmeno.core.encode.AESUtils;

import java.security.GeneralSecurityException;

/** Encryption of what the app sends: the key version byte, then the AES cipher text. */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static byte[] encrypt(byte[] data, int keyVersion) throws GeneralSecurityException {
        byte[] body = AESUtils.encrypt(data);
        byte[] out = new byte[body.length + 1];
        out[0] = (byte) keyVersion;
        System.arraycopy(body, 0, out, 1, body.length);
        return out;
    }
}
