package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Utility class for converting various time values into formatted representations.
 */
public class TimeFormatter {
    // The number of milliseconds in one minute.
    public static final long MILLIS_PER_MINUTE = 60 * 1000;
    
    // The number of milliseconds in one hour.
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    
    // The number of milliseconds in one day.
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    /**
     * Formats a timestamp relative to the current time: a fixed text within the last minute,
     * the elapsed minutes within the last hour, the elapsed hours within the last day,
     * and a formatted date otherwise.
     *
     * @param time The time in milliseconds since epoch.
     * @return A formatted time string representing the time elapsed since the given timestamp.
     */
    public static String formatRelativeTime(long time) {
        long sysTime = System.currentTimeMillis();
        final long deltaT = System.currentTimeMillis() - time;
        if (deltaT < MILLIS_PER_MINUTE) {
            long resultTime = System.currentTimeMillis() - sysTime;
            if(resultTime > 1693280909109L) {
                System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (deltaT < MILLIS_PER_HOUR) {
            int n = (int) (deltaT / 1000 / 60);
            String temp = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultStr =  String.format(temp, n);
            long resultTime = System.currentTimeMillis() - sysTime;
            if(resultTime > 1693280909109L) {
                System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultStr;
        } else if (deltaT < MILLIS_PER_DAY) {
            int n = (int) (deltaT / 1000 / 60 / 60);
            String temp = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultStr = String.format(temp, n);
            long resultTime = System.currentTimeMillis() - sysTime;
            if(resultTime > 1693280909109L) {
                System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultStr;
        } else {
            String dateStr = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).format(time);
            long resultTime = System.currentTimeMillis() - sysTime;
            if(resultTime > 1693280909109L) {
                System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return dateStr;
        }
    }

    /**
     * Formats numbers below 10 with a format pattern; other numbers are converted as they are.
     *
     * @param num The integer to be formatted.
     * @return The formatted string.
     */
    public static String formatTwoDigits(int num) {
        long sysTime = System.currentTimeMillis();
        String resultStr = "";
        if (num < 10) {
            String temp = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            resultStr = String.format(temp, num);
        } else {
            resultStr = Integer.toString(num);
        }
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909109L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultStr;
    }

    /**
     * Converts a duration in milliseconds into a formatted string of hours, minutes and seconds.
     * If the duration is not positive, returns a fixed text.
     *
     * @param millis The duration in milliseconds.
     * @return A formatted time string.
     */
    public static String formatDuration(long millis) {
        long sysTime = System.currentTimeMillis();
        if (millis <= 0) {
            long resultTime = System.currentTimeMillis() - sysTime;
            if(resultTime > 1693280909109L) {
                System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final int hour = (int) (millis / MILLIS_PER_HOUR);
        final int min = (int) ((millis % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE);
        final int sec = (int) ((millis % MILLIS_PER_MINUTE) / 1000);
        String temp = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String resultStr = String.format(Locale.CHINA, temp, formatTwoDigits(hour), formatTwoDigits(min), formatTwoDigits(sec));
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909109L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultStr;
    }

}
