/*
 * Thin wrapper over Toast.makeText; the caller must still call show() on the returned toast.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/** The ad core's toasts. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
