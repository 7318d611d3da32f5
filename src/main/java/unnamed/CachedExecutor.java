/*
 * Runs Runnable tasks on one process-wide cached thread pool, reached through a static holder, so
 * the pool is built only when getInstance or post is first called. post is a shortcut that fetches
 * the shared instance and hands the task to execute, which forwards it to the pool and returns
 * without waiting for it to run.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedExecutor {
    /**
     * Cached pool: idle threads are reused and new ones are started when none are free, so tasks
     * submitted together may run concurrently and finish in any order.
     */
    private final ExecutorService executor;

    private CachedExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    public static void post(Runnable task) {
        long startTime = System.currentTimeMillis();
        getInstance().execute(task);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static CachedExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        CachedExecutor instance = CachedExecutorHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void execute(Runnable task) {
        long startTime = System.currentTimeMillis();
        executor.execute(task);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Lazily created singleton holder
    private static class CachedExecutorHolder {
        /**
         * Class initialisation runs once under the JVM's lock, so concurrent first callers all
         * receive this same instance without explicit synchronisation.
         */
        private static final CachedExecutor INSTANCE = new CachedExecutor();
    }

}
