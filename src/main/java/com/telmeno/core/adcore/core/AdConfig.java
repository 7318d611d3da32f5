package com.telmeno.core.adcore.core;

import android.app.Activity;

/** The ad core's setup as the host app gave it: here, the app's home Activity. */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    private Class<? extends Activity> activityClass;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

}
