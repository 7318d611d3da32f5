/*
 * Routes ad-gating calls through one shared instance that holds two guards in order: a
 * FrequencyLimiter, then a DailyAdLimiter. Configuration reaches each guard by its concrete type.
 * Show checks stop at the first guard that refuses, while show and record events go to both
 * guards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Dispatcher {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * Dispatcher.
     */
    private static volatile Dispatcher instance;
    /**
     * Order matters: tryAcquire asks the guards in this order and returns the first refusal, so
     * the frequency check runs before the daily one.
     */
    private ArrayList<AdGuard> handlers;

    /**
     * Creates the shared instance lazily. The second null test inside the lock stops two threads
     * that both passed the first test from each building an instance.
     */
    public static Dispatcher getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (Dispatcher.class) {
                    if (instance == null) {
                        instance = new Dispatcher();
                    }
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908740L) {
                System.out.println(elapsed
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
        }
        return instance;
    }

    public Dispatcher() {
        handlers = new ArrayList<>();
        AdGuard freq = new FrequencyLimiter();
        AdGuard day = new DailyAdLimiter();
        handlers.add(freq);
        handlers.add(day);
    }

    /**
     * Sends the window and count limits to the FrequencyLimiter, and the daily limit and whitelist
     * to the DailyAdLimiter. A guard of any other type would get no configuration.
     */
    public void dispatchBatch(int windowSeconds, int maxCount, int maxPerDay, List<String> whitelist) {
        long startTime = System.currentTimeMillis();
        // Delegate frequency configuration and daily configuration
        for (AdGuard h : handlers) {
            if (h instanceof FrequencyLimiter) {
                ((FrequencyLimiter) h).configure(windowSeconds, maxCount);
            } else if (h instanceof DailyAdLimiter) {
                ((DailyAdLimiter) h).updateConfig(maxPerDay, whitelist);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first positive code, for example 6 from FrequencyLimiter when its window is
     * full, and skips the guards after it. Returns 0 when no guard gives a positive code, so zero
     * and negative codes both count as allowed.
     */
    public int tryAcquire(String type, String unitId, String adType, boolean vipEnabled, boolean isMale) {
        long startTime = System.currentTimeMillis();
        for (AdGuard h : handlers) {
            int code = h.checkShowAllowed(type, unitId, adType, vipEnabled, isMale);
            if (code > 0) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280908740L) {
                    System.out.println(elapsed
                            + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
                return code;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Every guard sees the event, whatever the earlier guards did with it.
     */
    public void onAdEvent(String type, String unitId, String adType) {
        long startTime = System.currentTimeMillis();
        for (AdGuard h : handlers) {
            h.onAdEvent(type, unitId, adType);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the record to each guard in list order, with delta and extra forwarded unchanged.
     */
    public void recordWithCount(String type, String unitId, String adType, int delta, String extra) {
        long startTime = System.currentTimeMillis();
        for (AdGuard h : handlers) {
            h.recordAdEvent(type, unitId, adType, delta, extra);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the message at info level through Logger, with key appended to a computed tag string.
     */
    public void store(String key, String message) {
        long startTime = System.currentTimeMillis();
        Logger.logInfo(com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}) + key, message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
