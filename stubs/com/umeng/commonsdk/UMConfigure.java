package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for Umeng's common SDK: no service is reached; it records what the app set up. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;
    private static boolean preInitialized;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        preInitialized = true;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean isPreInitialized() {
        return preInitialized;
    }

    public static boolean isInit() {
        return initialized;
    }
}
