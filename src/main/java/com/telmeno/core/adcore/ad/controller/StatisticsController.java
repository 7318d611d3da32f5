/*
 * Lazily creates one instance per process and attaches the FilterFactory filter to the
 * StatSessionManager once; report then hands every event name and its JSON to that manager.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import org.json.JSONObject;

import unnamed.FilterFactory;
import unnamed.StatSessionManager;

/** The ad core's statistics: each event passes the upload filter into the statistics cache. */
public final class StatisticsController {
    /**
     * volatile, so with the double-checked locking below another thread sees the instance only
     * after its constructor has finished.
     */
    private static volatile StatisticsController instance;
    private final StatSessionManager sessions;

    private StatisticsController(Context context) {
        sessions = StatSessionManager.getInstance(context);
        sessions.setFilter(new FilterFactory().createFilter());
    }

    public static StatisticsController getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsController.class) {
                if (instance == null) {
                    // Uses the application context, so the first caller's context is not held.
                    instance = new StatisticsController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void report(String eventName, JSONObject json) {
        sessions.record(eventName, json);
    }
}
