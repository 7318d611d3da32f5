/*
 * Keeps one process-wide instance that holds the application context and at most one long toast; a
 * new tip cancels the previous one before it shows, and video completion cancels whatever tip is
 * showing.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows the host's tip text while a video ad plays, and takes it away when the video ends. */
public final class AdControllerHelper {
    private static AdControllerHelper instance;
    private final Context context;
    private Toast tip;

    private AdControllerHelper(Context context) {
        // Keeps the application context, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AdControllerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdControllerHelper(context);
        }
        return instance;
    }

    public void showVideoTips(String tips) {
        // Cancels any earlier tip first, so an empty text leaves no tip on screen.
        onVideoComplete();
        if (!TextUtils.isEmpty(tips)) {
            tip = Toast.makeText(context, tips, Toast.LENGTH_LONG);
            tip.show();
        }
    }

    public void onVideoComplete() {
        if (tip != null) {
            tip.cancel();
            tip = null;
        }
    }
}
