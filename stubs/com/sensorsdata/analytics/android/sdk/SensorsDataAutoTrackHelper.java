package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.webkit.WebView;

/** Stand-in for SensorsData's click auto-track hook: the app calls it from its click listeners; nothing is recorded. */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    /** The hooks its Gradle plugin puts after web view loads: nothing is recorded. */
    public static void loadUrl2(WebView webView, String url) {
    }

    public static void postUrl2(WebView webView, String url, byte[] postData) {
    }
}
