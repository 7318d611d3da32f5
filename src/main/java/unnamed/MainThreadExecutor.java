/*
 * Dispatches Runnables to one of three places: a Handler on the main Looper, a Handler on a lazily
 * started background HandlerThread, or CachedExecutor. Both Handlers are created on first use and
 * then shared for the life of the process, and every entry point ignores a null Runnable. The
 * remove methods cancel only callbacks still queued on an existing Handler; work given to
 * postOnWorker goes to CachedExecutor, so removeFromWorker cannot cancel it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

public class MainThreadExecutor {

    /**
     * Shared by postOnMain, postOnMainDelayed and removeFromMain; stays null until the first post.
     */
    private static Handler mainHandler;
    /**
     * Kept alongside workerHandler; it is started once and never stopped here.
     */
    private static HandlerThread workerThread;
    private static Handler workerHandler;

    /**
     * With newTask false the Runnable may run synchronously inside this call; with newTask true it
     * is always queued, even when called from the main thread.
     */
    public static void postOnMain(Runnable runnable, boolean newTask) {
        long startMillis = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1693280909501L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Double-checked creation under the class monitor, so concurrent first callers share one
        // Handler.
        if (mainHandler == null) {
            synchronized (MainThreadExecutor.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // Runs inline only when the caller is already on the main Looper and did not ask for a new
        // task; any other thread, or newTask true, posts to the queue.
        if (Looper.myLooper() == Looper.getMainLooper() && !newTask) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as postOnMain with newTask true, so the Runnable never runs before this method returns,
     * even on the main thread.
     */
    public static void runOnMain(Runnable runnable) {
        long startMillis = System.currentTimeMillis();
        postOnMain(runnable, true);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postOnMainDelayed(Runnable runnable, long delayMillis) {
        long startMillis = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1693280909501L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Creates the main Handler if needed before the delayed post, since this path does not
        // share postOnMain's inline creation.
        ensureMainHandler();
        mainHandler.postDelayed(runnable, delayMillis);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A static synchronized method locks MainThreadExecutor.class, the same monitor used by the
     * synchronized blocks in postOnMain, so the two creation paths cannot race each other.
     */
    private static synchronized void ensureMainHandler() {
        long startMillis = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the Runnable to CachedExecutor.post instead of workerHandler.
     */
    public static void postOnWorker(Runnable runnable) {
        long startMillis = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1693280909501L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CachedExecutor.post(runnable);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postOnWorkerDelayed(Runnable runnable, long delayMillis) {
        long startMillis = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1693280909501L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The worker Handler must exist before postDelayed; this path is the only one that starts
        // the HandlerThread.
        ensureWorkerHandler();
        workerHandler.postDelayed(runnable, delayMillis);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked, class-locked creation of the background thread and its Handler.
     */
    private static void ensureWorkerHandler() {
        long startMillis = System.currentTimeMillis();
        if (null == workerHandler) {
            synchronized (MainThreadExecutor.class) {
                if (null == workerHandler) {
                    workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The thread must be started before getLooper, which returns null for a thread
                    // that is not alive and otherwise waits until the Looper is ready.
                    workerThread.start();
                    workerHandler = new Handler(workerThread.getLooper());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the field once into a local; if no worker Handler has been created yet there is
     * nothing queued, so the call does nothing.
     */
    public static void removeFromWorker(Runnable runnable) {
        long startMillis = System.currentTimeMillis();
        if (runnable != null) {
            Handler handler = workerHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors removeFromWorker for the main Handler, cancelling only callbacks from postOnMain or
     * postOnMainDelayed that have not run yet.
     */
    public static void removeFromMain(Runnable runnable) {
        long startMillis = System.currentTimeMillis();
        if (runnable != null) {
            Handler handler = mainHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
