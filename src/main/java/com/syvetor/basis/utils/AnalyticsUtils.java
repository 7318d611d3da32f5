package com.syvetor.basis.utils;

import android.app.Application;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/** The app's analytics entry: SensorsData, set up at start. */
public final class AnalyticsUtils {
    private static boolean initialized;

    private AnalyticsUtils() {
    }

    public static void init(Application app) {
        SensorsDataAPI.sharedInstance();
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Ties the events that follow to the signed-in user. */
    public static void identify(String userId) {
        SensorsDataAPI.sharedInstance().identify(userId);
    }

    /** Back to an anonymous user. */
    public static void reset() {
        SensorsDataAPI.sharedInstance().identify(null);
    }

    public static void setProperties(JSONObject properties, boolean superProperties) {
        if (superProperties) {
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        }
    }

    public static void track(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    /** Lets the pages of a web view send their events through the app's analytics. */
    public static void attachWebView(WebView webView) {
        SensorsDataAPI.sharedInstance().showUpWebView(webView, true);
    }
}
