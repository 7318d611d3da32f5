package com.telmeno.core.base.net;

import android.app.Application;

import unnamed.DeviceIds;

/** The ad core's request helpers: here the device value that A/B flags are split by. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The device's id as the requests carry it. */
    public static String getValue(Application app) {
        return DeviceIds.getUniqueId(app);
    }
}
