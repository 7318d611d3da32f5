package com.syvetor.basis.utils;

import android.content.Context;

import com.syvetor.basis.net.NetConfig;

import java.io.File;

import unnamed.AppConfig;

/** The app's cache folder. */
public final class CacheDirUtils {
    private static final String KEY_APP_TYPE = "app_type";
    private static final String KEY_COLORED_SMALL_ICON = "colored_small_icon";

    private CacheDirUtils() {
    }

    /** The device session: MD5 (hex) of the device id and the app's first install time; empty if unknown. */
    public static String getDeviceSession(Context context) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            byte[] digest = java.security.MessageDigest.getInstance("MD5")
                    .digest((NetConfig.getDeviceId(context) + installed).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The backend host that the build names, used while no other is set. */
    public static String getDefaultApiServer(Context context) {
        return AppConfig.DEFAULT_HOST;
    }

    public static String getCacheDirPath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** The app's kind as the backend set it (0 when unset); kind 5 keeps its notifications ongoing. */
    public static int getType() {
        return ActivityHelper.getInstance(AppContext.getContext()).getInt(KEY_APP_TYPE, 0);
    }

    /** Whether notifications use the coloured small icon rather than the white one. */
    public static boolean useColoredSmallIcon() {
        return ActivityHelper.getInstance(AppContext.getContext()).getBoolean(KEY_COLORED_SMALL_ICON, false);
    }
}
