package com.telmeno.core.base.utils;

/** String helpers of the ad core's requests. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The text, or "" for null (protobuf fields take no null). */
    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
