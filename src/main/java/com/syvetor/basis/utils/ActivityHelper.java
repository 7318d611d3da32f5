package com.syvetor.basis.utils;

import android.app.Activity;
import android.view.View;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** The app's SharedPreferences store: reads, and writes through {@link #commit()} or {@link #apply()}. */
public final class ActivityHelper {
    private static final String PREFS_NAME = "app_prefs";
    private static ActivityHelper instance;

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private ActivityHelper(Context context) {
        prefs = prefs(context);
    }

    /** Loads the store from disk ahead of its first use (called off the main thread at start). */
    public static void init() {
        getInstance(AppContext.getContext()).prefs.getAll();
    }

    public static synchronized ActivityHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static ActivityHelper of(Context context) {
        return getInstance(context);
    }

    /** Finishes every Activity of the app, the given one too. */
    public static void finishAll(Activity activity) {
        ActivityStackManager.getInstance().finishAll();
        activity.finish();
    }

    public static ActivityHelper get(Context context) {
        return getInstance(context);
    }

    public static ActivityHelper getSharedInstance(Context context) {
        return getInstance(context);
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor editor(Context context) {
        return prefs(context).edit();
    }

    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    /** A value stored under the key with another type reads as the default (hidden keys are all ""). */
    private <T> T get(String key, Class<T> type, T defValue) {
        Object value = prefs.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return get(key, Boolean.class, defValue);
    }

    public int getInt(String key, int defValue) {
        return get(key, Integer.class, defValue);
    }

    public long getLong(String key, long defValue) {
        return get(key, Long.class, defValue);
    }

    public String getString(String key, String defValue) {
        return get(key, String.class, defValue);
    }

    /** A copy of the stored set, so callers may change it. */
    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> values = get(key, Set.class, null);
        return values == null ? defValues : new HashSet<>(values);
    }

    public ActivityHelper putStringSet(String key, Set<String> values) {
        edit().putStringSet(key, values);
        return this;
    }

    public ActivityHelper putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    public ActivityHelper putInt(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    public ActivityHelper putLong(String key, long value) {
        edit().putLong(key, value);
        return this;
    }

    public ActivityHelper putString(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    /** Removes every value of the store. */
    public synchronized void clear() {
        edit().clear();
        commit();
    }

    public synchronized boolean commit() {
        boolean ok = edit().commit();
        editor = null;
        return ok;
    }

    public synchronized void apply() {
        edit().apply();
        editor = null;
    }

    /** Lays the Activity's window out under the status bar, for a full-screen page. */
    public static void setup(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
