package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

/** Device values the statistics carry. */
public final class SensorsDataUtils {
    private SensorsDataUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
    }

    /** The screen's width in the device's natural orientation, from its size at this rotation. */
    public static int getNaturalWidth(int rotation, int width, int height) {
        return isTurned(rotation) ? height : width;
    }

    public static int getNaturalHeight(int rotation, int width, int height) {
        return isTurned(rotation) ? width : height;
    }

    private static boolean isTurned(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
