package com.sensorsdata.analytics.android.sdk;

import android.view.View;

/** Stand-in for SensorsData's click auto-track hook: the app calls it from its click listeners; nothing is recorded. */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }
}
