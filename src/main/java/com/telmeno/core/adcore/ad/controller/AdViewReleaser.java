package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/** Releases an ad view shown in a container once it leaves the screen (taken out of the container, or the container goes). */
public final class AdViewReleaser {
    private AdViewReleaser() {
    }

    public static void releaseOnDetach(ViewGroup container, View adView, Runnable onDetach) {
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onDetach.run();
            }
        });
    }
}
