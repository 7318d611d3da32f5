/*
 * Buffers stat events in a worker and flushes them on a background handler thread after a fixed
 * delay. Each recorded event is handed to the worker together with a batch-size threshold, and
 * then a delayed run is scheduled. The worker receives this object as its listener, so it can
 * request scheduling itself. The flushScheduled flag keeps at most one delayed run pending; run()
 * clears it and asks the worker to flush. cancelScheduled() removes the pending run and drops the
 * handler.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class DelayedStatDispatcher implements StatSink, FlushListener, Runnable {

    /**
     * 15 seconds, so 15000 ms between the first scheduling request and the flush it triggers.
     */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);
    /**
     * Threshold passed to the worker after every insert.
     */
    private static final int MAX_BATCH_SIZE = 20;

    /**
     * True from a successful scheduleFlush until run() starts; volatile because it is written on
     * the caller's thread and on the handler thread.
     */
    private volatile boolean flushScheduled;
    private final StatsWorker buffer;
    /**
     * Runs on its own HandlerThread, so run() never executes on the caller's thread; set to null
     * by cancelScheduled.
     */
    private Handler handler;

    public DelayedStatDispatcher(StatConfig config) {
        // Passing this as the listener lets the worker call scheduleFlush back.
        buffer = new StatsWorker(config, this);

        handler = StatUtils.createHandler(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // Clears the worker, asks for a flush at threshold 1, then schedules a flush with reason
        // 1.
        buffer.requestClear();
        buffer.requestFlushAt(1);
        scheduleFlush(1);
    }

    @Override
    public void record(String eventName, JSONObject extraJson) {
        long startTime = System.currentTimeMillis();

        // The insert is queued before the threshold request, so the new event counts toward the
        // batch of 20.
        buffer.requestInsert(eventName, extraJson);
        buffer.requestFlushAt(MAX_BATCH_SIZE);
        // The reason value is only written to the debug log.
        scheduleFlush(3);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909417L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();

        buffer.requestFlush();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909417L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        // Clearing the flag before flushing lets a scheduleFlush made during this flush post a
        // fresh run.
        flushScheduled = false;
        buffer.requestFlush();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909417L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void scheduleFlush(int reason) {
        long startTime = System.currentTimeMillis();

        StatUtils.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + reason);
        // Requests coalesce: a record at 0 s posts a run for 15 s, and a record at 5 s finds the
        // flag set and returns, so both events go out in the 15 s flush.
        if (flushScheduled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909417L) {
                System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        flushScheduled = true;

        StatUtils.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + reason);
        handler.postDelayed(this, FLUSH_DELAY_MS);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909417L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    public void recordDirect(JSONObject params) {
        long startTime = System.currentTimeMillis();

        // Goes straight to the worker's upload path, with no batching and no delayed run.
        buffer.requestUpload(params);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909417L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelScheduled() {
        long startTime = System.currentTimeMillis();

        // Nothing is pending, or it was already cancelled, so there is nothing to remove.
        if (!flushScheduled || handler == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909417L) {
                System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        handler.removeCallbacks(this);
        // flushScheduled stays true, so later scheduleFlush calls return at the flag check.
        handler = null;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909417L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
