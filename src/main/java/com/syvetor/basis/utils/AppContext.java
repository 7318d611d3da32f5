package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;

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
}
