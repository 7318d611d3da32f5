package com.telmeno.core.base.utils;

/** Small string helpers of the ad core's requests. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The text, or "" for null (proto fields take no null). */
    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
