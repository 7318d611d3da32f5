package com.sigmob.windad.Splash;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdServing;

/**
 * Stand-in for the Sigmob SDK's splash ad: loadAd() fills the placement or fails when its id is empty;
 * show(container) puts the ad's panel in the container (a show without one fails), and after five
 * seconds (unless auto-hide is off) the splash takes it out and closes. A click on the panel is reported.
 */
public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;
    private TextView shown;
    private final Runnable close = this::close;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    /** In bidding the token names the bid that won; the stand-in serves the same ad. */
    public void loadAd(String bidToken) {
        WindAdServing.post(() -> {
            if (!WindAdServing.canFill(request)) {
                listener.onSplashAdLoadFail(WindAdServing.noPlacement(), request.getPlacementId());
                return;
            }
            ready = true;
            listener.onSplashAdLoadSuccess(request.getPlacementId());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        if (ready && container == null) {
            listener.onSplashAdShowError(new WindAdError(600200, "no container to show the splash in"), request.getPlacementId());
        }
        if (!ready || container == null) {
            return;
        }
        ready = false;
        shown = new TextView(container.getContext());
        shown.setText(WindAdServing.title(request));
        shown.setTextColor(Color.WHITE);
        shown.setBackgroundColor(Color.DKGRAY);
        shown.setGravity(Gravity.CENTER);
        shown.setOnClickListener(v -> listener.onSplashAdClick(request.getPlacementId()));
        container.addView(shown, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onSplashAdShow(request.getPlacementId());
        if (!request.isDisableAutoHideAd()) {
            WindAdServing.postDelayed(close, WindAdServing.SPLASH_MILLIS);
        }
    }

    private void close() {
        if (shown != null && shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
        listener.onSplashAdClose(request.getPlacementId());
    }

    public void destroy() {
        WindAdServing.cancel(close);
        ready = false;
    }
}
