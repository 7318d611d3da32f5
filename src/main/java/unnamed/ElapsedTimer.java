/*
 * Records up to seven named stage intervals plus an overall start and end, each as a
 * SystemClock.elapsedRealtime() reading, which counts milliseconds since boot and keeps counting
 * during deep sleep. The mark methods each overwrite one field with the current reading. The
 * getters turn start/end pairs into durations clamped at zero. The overall elapsed time falls back
 * to a separate fallback mark when no usable end was recorded. Every method also times its own
 * body with the wall clock and prints the result only when it exceeds a fixed threshold.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

public class ElapsedTimer {
    /**
     * Opaque value supplied by setOffset and returned unchanged by getOffset; none of the duration
     * calculations here read it.
     */
    private long offset;
    /**
     * Overall start reading; getElapsedTime subtracts it from endTime or, failing that, from
     * fallbackTime.
     */
    private long startTime;
    /**
     * Each stage has a start/end pair. An unmarked field stays at the Java default of 0, which the
     * duration getters treat like any other reading.
     */
    private long firstStart;
    private long firstEnd;
    private long secondStart;
    private long secondEnd;
    private long thirdStart;
    private long thirdEnd;
    private long spareMark;
    private long fourthStart;
    private long fourthEnd;
    private long fifthStart;
    private long fifthEnd;
    private long sixthStart;
    private long sixthEnd;
    private long seventhStart;
    private long seventhEnd;
    /**
     * Stays 0 until markEnd runs. getElapsedTime and getEndTime both treat a non-positive or zero
     * result as "no end" and switch to fallbackTime.
     */
    private long endTime;
    /**
     * Secondary end mark, consulted only when endTime is absent or not after startTime.
     */
    private long fallbackTime;

    /**
     * Stores the offset as given, with no validation; a negative value is kept as is.
     */
    public void setOffset(long val) {
        long s = System.currentTimeMillis();
        offset = val;
        long dur = System.currentTimeMillis() - s;
        // Wall-clock self-timing repeated in every method. The message prints only when the body
        // took longer than the fixed constant, so normal calls produce no output and the returned
        // or stored value is unaffected.
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Calling this again moves the overall start forward, which shortens what getElapsedTime later
     * reports.
     */
    public void markStart() {
        long s = System.currentTimeMillis();
        startTime = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Each mark method overwrites its field, so only the latest call counts; there is no check
     * that the matching start or end was set first.
     */
    public void markFirstStart () {
        long s = System.currentTimeMillis();
        firstStart = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markFirstEnd() {
        long s = System.currentTimeMillis();
        firstEnd = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markSecondStart() {
        long s = System.currentTimeMillis();
        secondStart = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markThirdStart() {
        long s = System.currentTimeMillis();
        thirdStart = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markThirdEnd() {
        long s = System.currentTimeMillis();
        thirdEnd = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Takes its reading from the same clock as every other mark. The stage-two pair may surround
     * the stage-three pair, since the two getters are independent and neither checks ordering.
     */
    public void markSecondEnd() {
        long s = System.currentTimeMillis();
        secondEnd = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markFourthStart() {
        long s = System.currentTimeMillis();
        fourthStart = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markFourthEnd() {
        long s = System.currentTimeMillis();
        fourthEnd = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markFifthStart() {
        long s = System.currentTimeMillis();
        fifthStart = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markFifthEnd() {
        long s = System.currentTimeMillis();
        fifthEnd = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markSixthStart() {
        long s = System.currentTimeMillis();
        sixthStart = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markSixthEnd() {
        long s = System.currentTimeMillis();
        sixthEnd = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markSeventhStart() {
        long s = System.currentTimeMillis();
        seventhStart = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void markSeventhEnd() {
        long s = System.currentTimeMillis();
        seventhEnd = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Once set, this takes priority over markFallback in both getElapsedTime and getEndTime, as
     * long as it lies after startTime.
     */
    public void markEnd() {
        long s = System.currentTimeMillis();
        endTime = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Lets callers record a closing time on a path where markEnd is not called, so that
     * getElapsedTime still has something to measure against.
     */
    public void markFallback() {
        long s = System.currentTimeMillis();
        fallbackTime = SystemClock.elapsedRealtime();
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getFirstDuration() {
        long s = System.currentTimeMillis();
        // Negative differences become 0, e.g. firstStart=1000, firstEnd=1450 gives 450, while ends
        // marked before starts give 0. If only the end was marked, the start is 0 and the result
        // is the raw end reading, such as 1450.
        long result = Math.max(0, firstEnd - firstStart);
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public long getSecondDuration() {
        long s = System.currentTimeMillis();
        // Same clamped subtraction as the other stage getters; stage two's span may include stage
        // three's span without being reduced by it.
        long result = Math.max(0, secondEnd - secondStart);
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public long getThirdDuration() {
        long s = System.currentTimeMillis();
        long result = Math.max(0, thirdEnd - thirdStart);
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public long getFourthDuration() {
        long s = System.currentTimeMillis();
        long result = Math.max(0, fourthEnd - fourthStart);
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public long getFifthDuration() {
        long s = System.currentTimeMillis();
        long result = Math.max(0, fifthEnd - fifthStart);
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public long getSixthDuration() {
        long s = System.currentTimeMillis();
        long result = Math.max(0, sixthEnd - sixthStart);
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public long getSeventhDuration() {
        long s = System.currentTimeMillis();
        // Stage seven follows the same rule: 0 whenever the end is not after the start, including
        // when neither was marked.
        long result = Math.max(0, seventhEnd - seventhStart);
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Prefers endTime - startTime. When that difference is zero or negative, it uses fallbackTime
     * - startTime instead, then clamps at zero.
     */
    public long getElapsedTime() {
        long s = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff <= 0) {
            // Example: startTime=5000, endTime=0 (never marked), fallbackTime=5300 gives 300. If
            // fallbackTime is also 0, the difference is -5000 and the clamp below returns 0.
            diff = fallbackTime - startTime;
        }
        // The clamp ensures callers never see a negative elapsed time, even when start was marked
        // after both end marks.
        long result = Math.max(0, diff);
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public long getStartTime() {
        long s = System.currentTimeMillis();
        long v = startTime;
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    public long getEndTime() {
        long s = System.currentTimeMillis();
        long result;
        // Zero is read as "markEnd never called", so fallbackTime is returned instead. If neither
        // mark was made, the result is 0.
        if (0 != endTime) {
            result = endTime;
        } else {
            result = fallbackTime;
        }
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns exactly what setOffset stored, or 0 for a timer whose offset was never set.
     */
    public long getOffset() {
        long s = System.currentTimeMillis();
        long offsetDefault = offset;
        long dur = System.currentTimeMillis() - s;
        if (dur > 1693280909478L) System.out.println(dur
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return offsetDefault;
    }
}
