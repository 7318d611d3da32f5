/*
 * Static entry points that forward each call unchanged to the shared Dispatcher from getInstance,
 * so callers need no Dispatcher reference. The first call of any of them creates that instance.
 */
package unnamed;

import java.util.List;

public class EventRelay {
    /**
     * Should run before tryAcquire, because until it does the FrequencyLimiter stays disabled and
     * allows every show.
     */
    public static void dispatchBatch(int windowSeconds, int maxCount, int maxPerDay, List<String> whitelist) {
        long startTime = System.currentTimeMillis();
        Dispatcher.getInstance().dispatchBatch(windowSeconds, maxCount, maxPerDay, whitelist);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the Dispatcher's code: 0 allows the show, and a positive value is the reason given
     * by the first guard that refused.
     */
    public static int tryAcquire(String type, String unitId, String adType, boolean vipEnabled, boolean isMale) {
        long startTime = System.currentTimeMillis();
        int result = Dispatcher.getInstance().tryAcquire(type, unitId, adType, vipEnabled, isMale);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void onAdEvent(String type, String unitId, String adType) {
        long startTime = System.currentTimeMillis();
        Dispatcher.getInstance().onAdEvent(type, unitId, adType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For the FrequencyLimiter, this completes an ad opened through onAdEvent with the same type
     * and unitId, turning its pending slot into a timestamp.
     */
    public static void recordWithCount(String type, String unitId, String adType, int delta, String extra) {
        long startTime = System.currentTimeMillis();
        Dispatcher.getInstance().recordWithCount(type, unitId, adType, delta, extra);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
