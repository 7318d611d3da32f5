package com.telmeno.core.base.utils;

/** Ids the ad core stamps its requests with. */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    /** A new unique id for one request or impression. */
    public static String getDeviceInfo() {
        return IdUtils.newId();
    }
}
