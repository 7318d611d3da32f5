/*
 * Keeps the Application given to init in a static field, which three getters return as Application
 * or Context. On top of it sit small helpers: opening the app's system settings page, reading the
 * channel, and checking whether a package is installed.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.syvetor.basis.componentprovider.ComponentHub;

/** Holds the running Application; the Application puts itself here first thing in onCreate. */
public final class AppContext {
    private static Application application;

    private AppContext() {
    }

    /**
     * Until this runs, every getter returns null, and isAlipayInstalled has no context to use.
     */
    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application get() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    /** Tells why (the text) and opens the app's system settings page; finish closes the Activity too. */
    public static void openPermissionSettings(Activity activity, String text, boolean finish) {
        ToastUtils2.show(activity, text);
        // The package URI names this app, so the system opens its details page; the toast comes
        // first so the reason is shown before leaving.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
        // With finish, the Activity closes after the settings page starts, so coming back lands on
        // the screen below it.
        if (finish) {
            activity.finish();
        }
    }

    public static String getChannel() {
        return ComponentHub.INSTANCE.getProviders().getChannelProvider().getChannel();
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * Uses the stored Application rather than a caller's context, so init must have run.
     */
    public static boolean isAlipayInstalled() {
        return isInstalled(application, "com.eg.android.AlipayGphone");
    }

    private static boolean isInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package it can't find, which becomes
        // false; flags 0 ask for no extra details.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
