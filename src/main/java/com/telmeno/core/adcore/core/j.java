package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.ProcessPhoenix;

import org.json.JSONObject;

import unnamed.AdStatisticsReporter;

/** The SDK's app-level entry: its context, withdrawing the privacy consent, and signing out. */
public final class j {
    private j() {
    }

    /** The host app's callback that brings the device's state up to date (the app's device component syncs it). */
    public interface a {
        void a();
    }

    public static Context j() {
        return AppContext.getContext();
    }

    /** Withdraws the privacy consent: the app starts again and asks for it. */
    public static void d(Activity activity) {
        AppSettings.getInstance().revokePrivacy();
        activity.finish();
        ProcessPhoenix.restart(activity);
    }

    /**
     * Signs the user out: the screen closes and the app starts again (the account providers of
     * this build keep no signed-in account to drop).
     */
    public static void g(Activity activity) {
        activity.finish();
        ProcessPhoenix.restart(activity);
    }

    /** The SDK's debug mode. */
    public static boolean d() {
        return AdConfig.isDebugMode();
    }

    /** The params the host app started the SDK with. */
    public static AdParams b() {
        return AdConfig.getParams();
    }

    /** Reports a statistics event of the SDK (with the device's base params). */
    public static void a(String eventName, JSONObject properties) {
        AdStatisticsReporter.report(eventName, properties);
    }
}
