package com.syvetor.vipgift;

/** Stand-in for the hidden-string decoder under this name: decodes nothing (see {@link StringDecoder}). */
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
