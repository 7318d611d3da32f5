package com.telmeno.core.base.utils;

/** The time the statistics are stamped with. */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
