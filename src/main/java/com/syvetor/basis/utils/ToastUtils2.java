/*
 * Wraps Toast: show, showShort and showToast all show a short toast at once, while makeText and
 * make only build one with the given duration and leave showing it to the caller.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.widget.Toast;

/** The app's short toasts. */
public final class ToastUtils2 {
    private ToastUtils2() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast make(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
