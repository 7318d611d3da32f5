package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the ad service behind the Kuaishou (com.kwad.sdk) SDK, shared by its stand-ins: a request
 * for a position id is filled with an ad built from that request (its price taken from the position id,
 * or from the server-side bid response handed to the scene), a request whose position id is empty (0)
 * gets no ad, and the callbacks run on the main thread as the SDK runs them.
 */
final class KsAdService {
    static final int ERROR_NO_AD = 40003;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private KsAdService() {
    }

    static void post(Runnable task) {
        MAIN.post(task);
    }

    /** One filled ad of a scene. */
    static final class Ad {
        final long posId;
        final int ecpm;
        final Map<String, Object> extra = new HashMap<>();

        Ad(KsScene scene) {
            this.posId = scene.posId;
            this.ecpm = 100 + Math.floorMod((scene.posId + String.valueOf(scene.bidResponse)).hashCode(), 900);
            extra.put("llsid", UUID.randomUUID().toString());
        }

        /** A plain card that shows the ad; a click on it calls the given click. */
        View card(Context context, Runnable click) {
            TextView card = new TextView(context);
            card.setText("Ad " + posId);
            card.setGravity(Gravity.CENTER);
            card.setTextColor(Color.WHITE);
            card.setBackgroundColor(Color.DKGRAY);
            card.setOnClickListener(v -> click.run());
            return card;
        }
    }

    /** Runs the exposure once the view is on screen (attached to a window). */
    static void whenShown(View view, Runnable exposure) {
        if (view.isAttachedToWindow()) {
            post(exposure);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                exposure.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    static Ad fill(KsScene scene) {
        return scene.posId <= 0 ? null : new Ad(scene);
    }
}
