package com.telmeno.core.base.common.constants;

import android.os.Environment;

import java.io.File;

/** Where the ad core writes its files. */
public final class PathConstants {
    public static final String logPath = new File(Environment.getExternalStorageDirectory(), "telmeno/log.txt").getPath();

    /** The public folder downloaded apps go to. */
    public static final String publicDirectory = Environment.DIRECTORY_DOWNLOADS;

    private PathConstants() {
    }
}
