/*
 * Keeps the Activities handed to add in the order they were added, plus the one last resumed.
 * Every method locks the instance, and getTopActivity prefers the resumed one over the newest
 * entry.
 */
package com.syvetor.basis.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The app's own Activities, in the order they were created, and the one last resumed. */
public final class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> stack = new ArrayList<>();
    /**
     * Held weakly, so an Activity that is resumed but never removed can still be collected; it
     * starts out empty.
     */
    private WeakReference<Activity> resumed = new WeakReference<>(null);

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        stack.add(activity);
    }

    public synchronized void remove(Activity activity) {
        stack.remove(activity);
        // The resumed pointer is cleared only when it is the Activity being removed.
        if (resumed.get() == activity) {
            resumed.clear();
        }
    }

    public synchronized void onResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    public synchronized void finishAll() {
        // Loops over a copy, so a remove made while finishing cannot change the list mid-loop.
        for (Activity activity : new ArrayList<>(stack)) {
            activity.finish();
        }
    }

    public synchronized Activity getTopActivity() {
        Activity top = resumed.get();
        // Falls back to the newest entry when nothing is resumed or it was collected; null when
        // the list is empty as well.
        if (top == null && !stack.isEmpty()) {
            top = stack.get(stack.size() - 1);
        }
        return top;
    }
}
