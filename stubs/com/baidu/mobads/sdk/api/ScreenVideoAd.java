package com.baidu.mobads.sdk.api;

import java.util.HashMap;

/**
 * Part of the Baidu SDK stand-in: the load and play of its full-screen videos. load() fills the ad
 * place with a video ad (loaded, then its video downloaded) or fails when the id is empty; show()
 * plays it: with no user to skip it, the video plays to its end and the ad closes.
 */
abstract class ScreenVideoAd {
    private final String adPlaceId;
    private final ScreenVideoAdListener listener;
    private boolean ready;

    ScreenVideoAd(String adPlaceId, ScreenVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /** The app the SDK's server counts the request under; the stand-in has no server. */
    public void setAppSid(String appSid) {
    }

    /** The request's extras go to the SDK's server; the stand-in has none. */
    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        AdServing.post(() -> {
            if (!AdServing.canFill(adPlaceId)) {
                listener.onAdFailed(AdServing.MESSAGE_NO_PLACE_ID);
                return;
            }
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        AdServing.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            onPlayed();
            listener.onAdClose(1f);
        });
    }

    /** After the video has played to its end, before the ad closes. */
    void onPlayed() {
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
