package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Part of the stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api; the SDK is not served by
 * any registry). There is no ad server: a request with an ad place id is filled with an ad built from
 * the request, one without fails. As in the SDK, callbacks come later on the main thread.
 */
final class AdServing {
    static final int ERROR_NO_PLACE_ID = 1040001;
    static final String MESSAGE_NO_PLACE_ID = "ad place id is empty";
    /** How long a shown splash stays before it dismisses itself. */
    static final long SPLASH_MILLIS = 5000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdServing() {
    }

    static boolean canFill(String adPlaceId) {
        return adPlaceId != null && !adPlaceId.isEmpty();
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void postDelayed(Runnable r, long millis) {
        MAIN.postDelayed(r, millis);
    }

    static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    static String title(String adPlaceId) {
        return "Baidu ad " + adPlaceId;
    }

    /** The creative a template ad shows: its title on a plain panel. */
    static TextView creative(Context context, String adPlaceId) {
        TextView view = new TextView(context);
        view.setText(title(adPlaceId));
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        return view;
    }
}
