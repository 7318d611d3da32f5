package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for the Kuaishou SDK's entry point (see KsAdService): there is no load manager before init. */
public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static boolean init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager(config.appId);
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
