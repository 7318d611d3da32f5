package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's version and install, as the ad SDK is told them at start. */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    public static int getVersion() {
        return AppSettings.getInstance().getVersionCode();
    }

    /** Whether this is the app's first install rather than an update of it. */
    public static boolean isNewInstall() {
        PackageInfo info = packageInfo();
        return info == null || info.firstInstallTime == info.lastUpdateTime;
    }

    /** The time the app was first installed (ms), 0 when unknown. */
    public static long getInstallInfo() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.firstInstallTime;
    }

    private static PackageInfo packageInfo() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
