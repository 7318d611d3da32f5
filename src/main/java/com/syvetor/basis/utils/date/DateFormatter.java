package com.syvetor.basis.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Formats dates in one of the {@link DateStyle} patterns. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getPattern(), Locale.getDefault()).format(date);
    }

    /** The day of a date, as {@link DateStyle#YYYY_MM_DD}. */
    public static String formatDate(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    /** Whole days from the day {@code from} to the day {@code to} (both as {@link #formatDate}); -1 when one is no such day. */
    public static int daysBetween(String to, String from) {
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getPattern(), Locale.getDefault());
        try {
            return (int) Math.round((format.parse(to).getTime() - format.parse(from).getTime()) / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            return -1;
        }
    }
}
