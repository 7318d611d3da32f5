package com.syvetor.basis.utils;

import android.content.Context;

import com.syvetor.basis.net.NetConfig;

import java.io.File;

/** The app's cache folder. */
public final class CacheDirUtils {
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

    public static String getCacheDirPath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
