/*
 * Runs Runnables on two background HandlerThreads, picking the one with the fewest messages
 * counted as pending. startThreads must run before any post, since the array holds nulls until
 * then. Each CountingHandler adds one when a message is sent and subtracts one after it has been
 * dispatched.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class TwoThreadHandlerPool {


    private static final String threadNamePrefix = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final int POOL_SIZE = 2;


    private final CountingHandler[] handlers = new CountingHandler[POOL_SIZE];


    public void startThreads() {
        for (int i = 0; i < POOL_SIZE; i++) {
            // Each thread name ends with its index, 0 or 1.
            HandlerThread t = new HandlerThread(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + i);
            t.start();
            handlers[i] = new CountingHandler(t.getLooper());
        }
    }
    //Run now, or post a Runnable in the worker thread
    public void post(Runnable r) {
        runOrPost(r, false);
    }
    // Run now, or post runnable worker thread
    public void runOrPost(Runnable r, boolean ensureDispatched) {
        if (r == null) return;

        Handler handler = getLeastBusyHandler();
        if (handler != null) {
            // Runs the task inline when the caller is already on the chosen worker's looper,
            // unless ensureDispatched asks for it to be queued.
            if (handler.getLooper() == Looper.myLooper() && !ensureDispatched) {
                r.run();
            } else {
                handler.post(r);
            }
        }
    }

    public void postDelayed(Runnable r, long delayMillis) {
        if (r == null) return;

        CountingHandler handler = getLeastBusyHandler();
        if (handler != null) {
            handler.postDelayed(r, delayMillis);
        }
    }

    public void removeCallbacks(Runnable r) {
        if (r == null) return;

        // Removes the Runnable from both handlers, because the caller cannot know which one it was
        // posted to.
        for (CountingHandler handler : handlers) {
            handler.removeCallbacks(r);
        }
    }

    /**
     * The strict comparison gives ties to the lower index. Counts 3 and 3 pick handler 0, while 3
     * and 2 pick handler 1.
     */
    private CountingHandler getLeastBusyHandler() {
        CountingHandler result = null;
        if (handlers.length > 0) {
            result = handlers[0];
            for (CountingHandler handler : handlers)
                if (handler.pendingCount < result.pendingCount)
                    result = handler;
        }
        return result;
    }

    private static class CountingHandler extends Handler {
        private int pendingCount = 0;

        CountingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // post and postDelayed both reach sendMessageAtTime, so every posted task is counted,
            // including delayed ones still waiting.
            pendingCount++;
            boolean result = super.sendMessageAtTime(msg, uptimeMillis);
            return result;
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Decrements only after the callback returns, so a task that is running still counts
            // as pending.
            pendingCount--;
        }
    }
}
