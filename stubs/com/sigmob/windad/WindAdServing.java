package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the stand-in for the Sigmob Wind SDK (com.sigmob.windad; the SDK is not served by any
 * registry). There is no ad server: a request with a placement id is filled with an ad built from the
 * request, one without fails. As in the SDK, callbacks come later on the main thread.
 */
public final class WindAdServing {
    public static final long SPLASH_MILLIS = 5000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private WindAdServing() {
    }

    public static boolean canFill(WindAdRequest request) {
        return request != null && request.getPlacementId() != null && !request.getPlacementId().isEmpty();
    }

    public static WindAdError noPlacement() {
        return new WindAdError(600100, "placement id is empty");
    }

    public static String title(WindAdRequest request) {
        return "Sigmob ad " + request.getPlacementId();
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long millis) {
        MAIN.postDelayed(r, millis);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }
}
