/*
 * Stores the moment of the last recordToday() call in private SharedPreferences and lets isToday()
 * check whether that moment falls on the current calendar day. Both methods reach the preferences
 * through AdConfig.getApplication(), so they do nothing until an Application is available there.
 * The two names below must stay the same between the writer and the reader, or isToday() will keep
 * seeing no record.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.adcore.core.AdConfig;

import java.util.Calendar;

/**
 * 每日记录
 */
public class DailyRecord {
    /**
     * Name of the SharedPreferences file shared by recordToday() and isToday().
     */
    private static final String prefsName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key holding the last recorded time in milliseconds; a stored 0 or a missing key both mean no
     * record.
     */
    private static final String lastDayKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 记录当前的时间
     */
    public static void recordToday() {
        long startTime = System.currentTimeMillis();
        // Without an Application nothing is written, so a later isToday() still returns false.
        if (AdConfig.getApplication() != null) {
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            SharedPreferences sharedPreferences = AdConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // apply() updates the in-memory preferences at once and writes to disk later, so an
            // isToday() in the same process sees the new value right away.
            sharedPreferences.edit().putLong(lastDayKey, currentTimeMillis).apply();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908879L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns true only when a record exists and its day, month and year in the default time zone
     * equal today's. It returns false when no Application is set, when nothing was recorded, or
     * when the record is from another day.
     */
    public static boolean isToday() {
        long startTime = System.currentTimeMillis();
        Application application = AdConfig.getApplication();
        boolean sameDay = false;
        if (application != null) {
            SharedPreferences sharedPreferences = AdConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            long currentTimeMillis = sharedPreferences.getLong(lastDayKey, 0L);
            // 0 is the default passed to getLong above, so a missing key lands here too.
            if (currentTimeMillis == 0) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280908879L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(currentTimeMillis);
            Calendar today = Calendar.getInstance();
            int currentDay = today.get(Calendar.DAY_OF_MONTH);
            int day = instance.get(Calendar.DAY_OF_MONTH);
            // All three fields are needed: a record from the 4th of last month has the same
            // DAY_OF_MONTH as today but a different MONTH. A record made at 23:59 and checked at
            // 00:01 is false, because the day changes at midnight rather than after 24 hours.
            if (currentDay == day && today.get(Calendar.MONTH) == instance.get(Calendar.MONTH)
                    && today.get(Calendar.YEAR) == instance.get(Calendar.YEAR)) {
                sameDay = true;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908879L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sameDay;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908879L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
