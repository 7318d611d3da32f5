package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.syvetor.basis.componentprovider.ComponentHub;

/** Holds the running Application; the Application puts itself here first thing in onCreate. */
public final class AppContext {
    private static Application application;

    private AppContext() {
    }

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

    public static String getChannel() {
        return ComponentHub.INSTANCE.getProviders().getChannelProvider().getChannel();
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isAlipayInstalled() {
        return isInstalled(application, "com.eg.android.AlipayGphone");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
