package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.webkit.WebView;

/**
 * Stand-in for the SensorsData SDK's auto-track hooks (calls its Gradle plugin inserts after clicks
 * and web view loads): nothing is tracked.
 */
public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
    }

    public static void loadUrl2(WebView webView, String url) {
    }

    public static void postUrl2(WebView webView, String url, byte[] postData) {
    }
}
