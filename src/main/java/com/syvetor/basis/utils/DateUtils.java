package com.syvetor.basis.utils;

import com.syvetor.basis.utils.date.DateFormatter;

import java.util.Date;

/** Day arithmetic on moments in milliseconds. */
public final class DateUtils {
    private DateUtils() {
    }

    /** Calendar days from the day of {@code from} to the day of {@code to}. */
    public static long daysBetween(long from, long to) {
        return DateFormatter.daysBetween(DateFormatter.formatDate(new Date(to)), DateFormatter.formatDate(new Date(from)));
    }
}
