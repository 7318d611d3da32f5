package com.telmeno.core.base.utils;

/** The SDK token a bid request carries. */
public final class TokenUtils {
    private TokenUtils() {
    }

    /** The token the network's SDK gave for a bid, as the bid server takes it ("" for none). */
    public static String createToken(String sdkToken) {
        return sdkToken == null ? "" : sdkToken.trim();
    }
}
