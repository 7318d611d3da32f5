package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Stand-in for the Baidu SDK's splash ad: load() fills the ad place (loaded, then cached) or fails
 * when the id is empty; show(container) puts the ad's panel in the container, and after five seconds
 * the splash takes it out and is dismissed. A click on the panel is reported.
 */
public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private boolean ready;
    private View shown;
    private final Runnable dismiss = this::dismiss;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /** The app the SDK's server counts the request under; the stand-in has no server. */
    public void setAppSid(String appSid) {
    }

    public void load() {
        AdServing.post(() -> {
            if (!AdServing.canFill(adPlaceId)) {
                listener.onAdFailed(AdServing.MESSAGE_NO_PLACE_ID);
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        shown = AdServing.creative(context, adPlaceId);
        shown.setOnClickListener(v -> listener.onAdClick());
        container.addView(shown, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdPresent();
        AdServing.postDelayed(dismiss, AdServing.SPLASH_MILLIS);
    }

    private void dismiss() {
        if (shown != null && shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
        listener.onAdDismissed();
    }

    public void destroy() {
        AdServing.cancel(dismiss);
        ready = false;
    }

    /** No bidding server: the ad has no price. */
    public String getECPMLevel() {
        return "";
    }

    /** The SDK tells its server the bid result; the stand-in has no server. */
    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
