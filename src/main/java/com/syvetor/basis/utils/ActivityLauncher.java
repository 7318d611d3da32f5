/*
 * Starts an Activity from whatever Context the caller has.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts an Activity from any context. */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void start(Context context, Intent intent) {
        // Without an Activity there is no task to start into, so NEW_TASK is added to the caller's
        // own Intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
