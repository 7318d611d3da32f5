/*
 * Keeps one shared instance per process that filters stat events before passing them to a
 * cache-and-network controller, and flushes that controller when the app leaves the foreground.
 * getInstance builds the instance lazily under double-checked locking. setFilter must run before
 * record, because record reads the filter without a null check. setFilter also registers activity
 * lifecycle callbacks that count started activities and call flush() when that count drops to
 * zero.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

public final class StatSessionManager implements StatSink {
    /**
     * volatile makes the double-checked locking publish a fully constructed instance to other
     * threads.
     */
    private static volatile StatSessionManager instance = null;

    /**
     * Null until setFilter is called.
     */
    private StatFilter filter;
    /**
     * Receives every event that passes the filter, and every flush.
     */
    private final StatSink cacheController;

    /**
     * The context is used only by the call that creates the instance; later calls ignore it and
     * return the existing one.
     */
    public static StatSessionManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();

        if (instance == null) {
            try {
                // The inner null check stops two threads that both saw null from building two
                // instances.
                synchronized (StatSessionManager.class) {
                    if (instance == null) {
                        instance = new StatSessionManager(context);
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909416L) {
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
                // A failed construction is rethrown and leaves instance null, so the next call
                // tries again.
                throw e;
            }
        }

        StatSessionManager result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909416L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private StatSessionManager(Context context) {
        cacheController = new StatCacheNetController(context);
    }

    /**
     * Each call registers another set of lifecycle callbacks, each with its own counter, so
     * calling it twice gives two flushes per background transition.
     */
    public void setFilter(StatFilter filter) {
        long startTime = System.currentTimeMillis();

        this.filter = filter;

        IModuleSceneAdService sceneService =
                ServiceLocator.getService(
                        IModuleSceneAdService.class);

        Application app = sceneService.getApplication();

        app.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    // Started minus stopped activities seen since registration. Activities already
                    // started before registration are not counted.
                    private int foregroundCount;

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        long innerTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - innerTime;
                        if (elapsed > 1693280909416L) {
                            System.out.println(
                                    elapsed
                                            + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        long innerTime = System.currentTimeMillis();
                        // Android starts the next activity before stopping the previous one, so
                        // switching screens keeps the count above zero.
                        foregroundCount++;
                        long elapsed = System.currentTimeMillis() - innerTime;
                        if (elapsed > 1693280909416L) {
                            System.out.println(
                                    elapsed
                                            + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        long innerTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - innerTime;
                        if (elapsed > 1693280909416L) {
                            System.out.println(
                                    elapsed
                                            + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        long innerTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - innerTime;
                        if (elapsed > 1693280909416L) {
                            System.out.println(
                                    elapsed
                                            + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        long innerTime = System.currentTimeMillis();
                        // Example: A starts (1), B starts (2), A stops (1, no flush), B stops (0,
                        // flush).
                        foregroundCount--;
                        flushIfIdle();
                        long elapsed = System.currentTimeMillis() - innerTime;
                        if (elapsed > 1693280909416L) {
                            System.out.println(
                                    elapsed
                                            + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        long innerTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - innerTime;
                        if (elapsed > 1693280909416L) {
                            System.out.println(
                                    elapsed
                                            + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        long innerTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - innerTime;
                        if (elapsed > 1693280909416L) {
                            System.out.println(
                                    elapsed
                                            + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Flushes pending stats once no activity is started any more.
                    private void flushIfIdle() {
                        long innerTime = System.currentTimeMillis();
                        // A count above zero means some activity is still visible, so the buffered
                        // stats wait.
                        if (foregroundCount > 0) {
                            long elapsed = System.currentTimeMillis() - innerTime;
                            if (elapsed > 1693280909416L) {
                                System.out.println(
                                        elapsed
                                                + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }

                        // Calls the outer manager's flush, which forwards to the controller.
                        flush();
                        long elapsed = System.currentTimeMillis() - innerTime;
                        if (elapsed > 1693280909416L) {
                            System.out.println(
                                    elapsed
                                            + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        }
                    }
                });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909416L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void record(String event, JSONObject statJson) {
        long startTime = System.currentTimeMillis();

        // Events the filter accepts are dropped and logged by name, and never reach the
        // controller.
        if (!filter.isFiltered(event, statJson)) {
            cacheController.record(event, statJson);
        }
        else {
            Logger.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + event
                            + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909416L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();

        cacheController.flush();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909416L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
