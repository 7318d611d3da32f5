/*
 * Limits how many matching ads may run within a sliding time window. It counts both ads completed
 * inside the window and ads started but not yet recorded. onAdEvent puts a type-and-unit key in a
 * pending set. recordAdEvent moves that key out and appends a timestamp, and checkShowAllowed
 * drops timestamps older than the window before comparing the total with maxCount. Nothing is
 * counted or refused until configure sets both limits above zero.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class FrequencyLimiter implements AdGuard {
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Keys of ads started but not yet recorded. Because this is a set, repeated onAdEvent calls
     * for the same type and unitId hold only one slot.
     */
    private Set pending = new HashSet();
    /**
     * Completion times in elapsedRealtime milliseconds, appended in call order so the oldest is at
     * the head, which evictExpired relies on.
     */
    private LinkedList<Long> timestamps = new LinkedList();
    private boolean enabled = false;

    /**
     * Enables limiting only when both values are positive, for example (60, 3). A zero or negative
     * value in either turns every check into an allow. Existing timestamps and pending keys are
     * kept across reconfiguration, and the new settings are logged through Dispatcher.store.
     */
    public void configure(int windowSeconds, int maxCount) {
        long startTime = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        this.enabled = windowSeconds > 0 && maxCount > 0;
        Dispatcher.getInstance().store(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + windowSeconds
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + maxCount
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})
                        + (enabled
                        ? com.syvetor.vipgift.b.a(new byte[]{-48, -114, -72, -46, -90, -102}, new byte[]{})
                        : com.syvetor.vipgift.b.a(new byte[]{-48, -73, -117, -34, -95, -104}, new byte[]{}))
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int checkShowAllowed(String type, String unitId, String adType, boolean vipEnabled, boolean isMale) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908740L) {
                System.out.println(elapsed
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Only one unit id is limited; any other unitId is allowed without touching the counters.
        if (!com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(unitId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908740L) {
                System.out.println(elapsed
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // When vipEnabled is true the show is allowed before any counting.
        if (vipEnabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908740L) {
                System.out.println(elapsed
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Expired entries must go first, or completions outside the window would still count
        // against the limit.
        evictExpired();
        // Example with maxCount 3: two completions inside the window plus one pending ad gives 3,
        // which refuses the next show.
        int occupied = timestamps.size() + pending.size();
        // The log line records the type, the completed count and the pending count, whichever way
        // the check goes.
        StringBuffer sb = new StringBuffer(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        sb.append(type);
        sb.append(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        sb.append(timestamps.size());
        sb.append(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        sb.append(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        sb.append(pending.size());
        sb.append(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // Refusal returns 6. The check never adds to the counters, so an allowed ad is counted
        // only once it is reported through onAdEvent.
        if (occupied >= maxCount) {
            sb.append(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            Dispatcher.getInstance().store(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), sb.toString());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908740L) {
                System.out.println(elapsed
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        Dispatcher.getInstance().store(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), sb.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public void onAdEvent(String type, String unitId, String adType) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908740L) {
                System.out.println(elapsed
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This filter is on adType, unlike checkShowAllowed, which filters on unitId.
        if (!com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(adType)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908740L) {
                System.out.println(elapsed
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        pending.add(buildKey(type, unitId));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordAdEvent(String type, String unitId, String adType, int delta, String extra) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908740L) {
                System.out.println(elapsed
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}).equals(adType)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280908740L) {
                System.out.println(elapsed
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A timestamp is added only if this key was pending. A record with no earlier onAdEvent,
        // or a second record for the same key, is not counted.
        boolean removed = pending.remove(buildKey(type, unitId));
        if (removed) {
            long now = SystemClock.elapsedRealtime();
            timestamps.offer(Long.valueOf(now));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pops from the head while the oldest entry is at least windowSeconds old, and stops at the
     * first younger one, since later entries are newer. With windowSeconds 30, an entry exactly
     * 30000 ms old is removed.
     */
    private void evictExpired() {
        long startTime = System.currentTimeMillis();
        Long oldest = timestamps.peekFirst();
        while (oldest != null) {
            if (SystemClock.elapsedRealtime() - oldest.longValue() >= windowSeconds * 1000) {
                timestamps.poll();
                oldest = timestamps.peekFirst();
            } else {
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins type and unitId with a computed string between them, giving the key shared by
     * onAdEvent and recordAdEvent; removal matches only because both build it here.
     */
    private String buildKey(String type, String unitId) {
        long startTime = System.currentTimeMillis();
        String key = type + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + unitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908740L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}
