package com.umeng.umcrash;

/** Stand-in for Umeng crash: no report is sent; it keeps the version and the callback it is given. */
public class UMCrash {
    private static String appVersion;
    private static UMCrashCallback callback;

    public static void setAppVersion(String version, String subVersion, String buildId) {
        appVersion = version;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
