/*
 * Singleton that adds up usage time in storage reached through ActivityHelper. startTimer records
 * a start and schedules run on a private HandlerThread one minute later. Each run credits a full
 * minute and starts the next interval, and stopTimer credits the unfinished part. getTotalTime
 * adds the stored total to the current slice.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

public class UsageDurationTimer implements Runnable, TimerLifecycle {
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int INTERVAL_MS = 60 * 1000;

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }}

    private static class SingletonHolder {
        private static final UsageDurationTimer INSTANCE = new UsageDurationTimer();
    }

    private UsageDurationTimer() {
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        handler = new TimerHandler(thread.getLooper());
    }

    public static UsageDurationTimer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private long startTime;
    /**
     * Starts from a stored value; each saveElapsed adds to it and writes it back.
     */
    private long savedTotal = ActivityHelper.getInstance(AppContext.getContext())
            .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

    private TimerHandler handler;

    // in milliseconds
    public long getTotalTime() {
        // SystemClock.uptimeMillis stops during deep sleep, so sleep time is not counted.
        long currentTime = (startTime != 0) ? SystemClock.uptimeMillis() - startTime : 0;
        return ActivityHelper.getInstance(AppContext.getContext()).getLong(storageKey, 0L) + currentTime;
    }

    @Override
    public void resume() {
        startTimer();
    }

    @Override
    public void startTimer() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, INTERVAL_MS);
    }

    @Override
    public void pause() {
        stopTimer();
    }

    @Override
    public void stopTimer() {
        if (startTime != 0) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // Only sub-minute remainders are saved here, because run credits full minutes. For
            // example, stopping 25 s after the last start saves 25000 ms.
            if (elapsed < INTERVAL_MS) {
                saveElapsed(elapsed);
            }
        }
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Credits exactly INTERVAL_MS, then startTimer sets a fresh start time and schedules the
        // next minute.
        startTime = 0;
        saveElapsed(INTERVAL_MS);
        startTimer();
    }

    /**
     * Adds to the in-memory total and stores the new total under storageKey.
     */
    private void saveElapsed(long elapsed) {
        ActivityHelper appSpf = ActivityHelper.getInstance(AppContext.getContext());
        savedTotal += elapsed;
        appSpf.putLong(storageKey, savedTotal) ;
        appSpf.apply();
    }
}
