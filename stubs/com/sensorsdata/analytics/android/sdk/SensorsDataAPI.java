package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SensorsData analytics SDK: nothing is sent; it keeps the identity, the super
 * properties and the events tracked, so the app's calls can be seen.
 */
public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final JSONObject superProperties = new JSONObject();
    private final List<String> trackedEvents = new ArrayList<>();
    private String distinctId;
    private boolean dataCollectEnabled;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            for (java.util.Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (org.json.JSONException ignored) {
        }
    }

    public synchronized void identify(String id) {
        distinctId = id;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        trackedEvents.add(eventName);
    }

    public synchronized void enableDataCollect() {
        dataCollectEnabled = true;
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    /** The SDK's web bridge: the pages of this web view may send events (nothing is sent here). */
    public void showUpWebView(android.webkit.WebView webView, boolean isSupportJellyBean) {
    }
}
