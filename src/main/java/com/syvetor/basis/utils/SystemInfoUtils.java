package com.syvetor.basis.utils;

import android.os.Build;

/** The device's system: maker, model, Android release and API level. */
public final class SystemInfoUtils {
    private SystemInfoUtils() {
    }

    public static String getSystemInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
