package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.ProcessPhoenix;

import org.json.JSONObject;

import unnamed.AdStatisticsReporter;

/** The SDK's app-level entry: its context, withdrawing the privacy consent, and signing out. */
public final class AdSdk {
    private AdSdk() {
    }

    /** The host app's callback that brings the device's state up to date (the app's device component syncs it). */
    public interface DeviceStateCallback {
        void syncState();
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    /** Withdraws the privacy consent: the app starts again and asks for it. */
    public static void revokePrivacy(Activity activity) {
        AppSettings.getInstance().revokePrivacy();
        activity.finish();
        ProcessPhoenix.restart(activity);
    }

    /**
     * Signs the user out: the screen closes and the app starts again (the account providers of
     * this build keep no signed-in account to drop).
     */
    public static void logout(Activity activity) {
        activity.finish();
        ProcessPhoenix.restart(activity);
    }

    /** The SDK's debug mode. */
    public static boolean isDebug() {
        return AdConfig.isDebugMode();
    }

    /** The params the host app started the SDK with. */
    public static AdParams getParams() {
        return AdConfig.getParams();
    }

    /** Reports a statistics event of the SDK (with the device's base params). */
    public static void report(String eventName, JSONObject properties) {
        AdStatisticsReporter.report(eventName, properties);
    }
}
