package com.telmeno.core.adcore.core;

import android.content.Context;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DebugUtils;

import unnamed.ChannelReader;

/** The ad core's settings: the host app's context, the params it gave, its channel and debug mode. */
public final class AdConfig {
    private static AdParams params;

    private AdConfig() {
    }

    public static void init(AdParams adParams) {
        params = adParams;
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    /** The params the host app gave at init; null before. */
    public static AdParams getParams() {
        return params;
    }

    public static String getChannelId() {
        return ChannelReader.getChannel(getContext());
    }

    public static boolean isDebugMode() {
        return DebugUtils.isDebug();
    }
}
