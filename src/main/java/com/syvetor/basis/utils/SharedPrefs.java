package com.syvetor.basis.utils;

/** The app's prefs without a context: {@link ActivityHelper} of the running app. */
public final class SharedPrefs {
    private SharedPrefs() {
    }

    public static ActivityHelper getInstance() {
        return ActivityHelper.getInstance(AppContext.getContext());
    }
}
