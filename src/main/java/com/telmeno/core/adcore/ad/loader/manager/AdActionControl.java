package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telmeno.core.adcore.core.AdConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Watches how a full-screen ad is shown, for the statistics: whether an Activity named by the monitor's
 * keys came up while it ran ({@link #startMonitor}/{@link #stopMonitor}), and whether an ad shows the
 * same resource (request id) as the one before it.
 */
public final class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();
    private final Map<String, ArrayList<String>> monitors = new HashMap<>();
    private final Map<String, Boolean> seen = new HashMap<>();
    private final Map<String, String> lastResource = new HashMap<>();
    private boolean lastSame;
    private boolean watching;

    private AdActionControl() {
    }

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitor(String id, ArrayList<String> keys) {
        watch();
        monitors.put(id, keys == null ? new ArrayList<>() : keys);
        seen.put(id, false);
    }

    /** Ends a monitor: true when an Activity of its keys came up while it ran. */
    public synchronized boolean stopMonitor(String id) {
        monitors.remove(id);
        Boolean result = seen.remove(id);
        return result != null && result;
    }

    /** Keeps the resource shown for a kind of ad: true when it is the one shown before. */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        String before = lastResource.put(type, resourceId);
        lastSame = resourceId != null && resourceId.equals(before);
        return lastSame;
    }

    /** True when the ad last clicked shows the same resource as the one before it. */
    public synchronized boolean isClickSame() {
        return lastSame;
    }

    private synchronized void onActivity(Activity activity) {
        String name = activity.getClass().getName();
        for (Map.Entry<String, ArrayList<String>> monitor : monitors.entrySet()) {
            for (String key : monitor.getValue()) {
                if (key != null && name.contains(key)) {
                    seen.put(monitor.getKey(), true);
                }
            }
        }
    }

    private void watch() {
        Application application = AdConfig.getApplication();
        if (watching || application == null) {
            return;
        }
        watching = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                onActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
