/*
 * Lazy singleton that hands out one shared BoundedPool, sized from the CPU count and built on the
 * first getPool call. BoundedPool delays creating its ThreadPoolExecutor until the first execute,
 * and execute and removeTask are synchronized on the pool. Threads come from one shared factory
 * that names them with a fixed prefix plus a counter starting at 1.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHelper {

    /**
     * Volatile so the double-checked read in getPool sees a fully built pool.
     */
    private volatile BoundedPool pool;

    /**
     * The empty array serves only as the monitor for creating pool.
     */
    private final Byte[] poolLock = new Byte[]{};
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static ThreadPoolHelper instance;

    private ThreadPoolHelper() {}

    public static ThreadPoolHelper getInstance() {
        long startMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ThreadPoolHelper.class) {
                if (instance == null) {
                    instance = new ThreadPoolHelper();
                }
            }
        }
        ThreadPoolHelper result = instance;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public BoundedPool getPool() {
        long startMillis = System.currentTimeMillis();
        if (pool == null) {
            synchronized (poolLock) {
                if (pool == null) {
                    int cores = DeviceIds.getCpuCount();
                    // For example, 4 CPUs give 5 core threads, 9 maximum threads and a 30000 ms
                    // keep-alive for threads above the core count.
                    pool = new BoundedPool(cores + 1, 2 * cores + 1, 30000L);
                }
            }
        }
        BoundedPool result = pool;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1693280909501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static class BoundedPool {
        private volatile ThreadPoolExecutor executor;
        private int coreSize;
        private int maxSize;
        private long keepAliveMillis;

        BoundedPool(int coreSize, int maxSize, long keepAliveMillis) {
            this.coreSize = coreSize;
            this.maxSize = maxSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        /**
         * Synchronized, so concurrent first calls build exactly one executor.
         */
        public synchronized void execute(Runnable runnable) {
            long startMillis = System.currentTimeMillis();
            if (executor == null) {
                // With a bounded queue of 128, threads above the core size start only once the
                // queue is full; when all threads are busy and the queue is full,
                // DiscardOldestPolicy drops the oldest queued task and retries the new one.
                executor = new ThreadPoolExecutor(coreSize,
                        maxSize,
                        keepAliveMillis,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(runnable);
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1693280909501L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Only tasks still waiting in the queue can be removed; running tasks continue. Nothing
         * happens before the first execute or after shutdown.
         */
        public synchronized void removeTask(Runnable runnable) {
            long startMillis = System.currentTimeMillis();
            if (runnable != null
                    && executor != null
                    && !executor.isShutdown()
                    && !executor.isTerminated()) {
                executor.remove(runnable);
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1693280909501L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    private final static ThreadFactory threadFactory = new ThreadFactory() {
        // Shared by every BoundedPool, so thread numbers increase across all pools, starting at 1.
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            long startMillis = System.currentTimeMillis();
            Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadCounter.getAndIncrement());
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1693280909501L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };
}
