package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the GDT SDK's entry point (see com.qq.e.comm.AdService): init keeps the app id; the
 * manager gives the buyer id that a server-side bid needs, built from the app id, and none before init.
 */
public class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    public String getBuyerId(Map<String, Object> extra) {
        return appId == null ? null : "buyer-" + Integer.toHexString((appId + extra).hashCode());
    }
}
