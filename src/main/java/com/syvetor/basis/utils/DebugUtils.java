package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Whether this build is debuggable (the manifest's android:debuggable). */
public final class DebugUtils {
    private DebugUtils() {
    }

    /** The environment flag the network layer takes: the debug build's. */
    public static boolean getEnv() {
        return isDebug();
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static boolean isDebug() {
        ApplicationInfo info = AppContext.getApplication() == null ? null : AppContext.getApplication().getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether debug output (logs of the video player) is on: in a debuggable build. */
    public static boolean getDebugInfo() {
        return isDebug();
    }
}
