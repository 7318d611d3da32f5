package com.syvetor.basis.utils;

import android.content.Context;

import java.io.File;

/** The app's cache folder. */
public final class CacheDirUtils {
    private CacheDirUtils() {
    }

    public static String getCacheDirPath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
