package com.syvetor.vipgift;

/**
 * Stand-in for the program's string decoder. The first commit's literals were hidden and their bytes
 * emptied; this decodes nothing and returns the empty string, so every hidden literal stays hidden.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
