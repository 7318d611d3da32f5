package com.syvetor.basis.utils;

/** The app's prefs without a context ({@link ActivityHelper} of the running app); a value put is written at once. */
public final class SharedPrefs {
    private static final SharedPrefs INSTANCE = new SharedPrefs();

    private SharedPrefs() {
    }

    public static SharedPrefs getInstance() {
        return INSTANCE;
    }

    private static ActivityHelper store() {
        return ActivityHelper.getInstance(AppContext.getContext());
    }

    public String getString(String key, String defValue) {
        return store().getString(key, defValue);
    }

    public void putString(String key, String value) {
        store().putString(key, value).commit();
    }
}
