package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the Baidu SDK's interstitial ad: load() fills the ad place with an ad (loaded, cached,
 * its video downloaded) or fails as no ad when the id is empty; show() exposes it and, with no user
 * to close it, the ad plays to its end and closes.
 */
public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /** The app the SDK's server counts the request under; the stand-in has no server. */
    public void setAppSid(String appSid) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    /** The request's extras go to the SDK's server; the stand-in has none. */
    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        AdServing.post(() -> {
            if (!AdServing.canFill(adPlaceId)) {
                if (listener != null) {
                    listener.onNoAd(AdServing.ERROR_NO_PLACE_ID, AdServing.MESSAGE_NO_PLACE_ID);
                }
                return;
            }
            ready = true;
            if (listener != null) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        AdServing.post(() -> {
            if (listener != null) {
                listener.onADExposed();
                listener.onAdClose();
            }
        });
    }

    /** No bidding server: the ad has no price. */
    public String getECPMLevel() {
        return "";
    }

    /** The SDK tells its server the bid result; the stand-in has no server. */
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
