package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

/** Stand-in for the Sigmob SDK's splash request: a request with the splash's own settings. */
public class WindSplashAdRequest extends WindAdRequest {
    private boolean disableAutoHideAd;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    public void setDisableAutoHideAd(boolean disable) {
        disableAutoHideAd = disable;
    }

    boolean isDisableAutoHideAd() {
        return disableAutoHideAd;
    }

    /** Seconds the SDK may take to fetch the ad; the stand-in fills the request at once. */
    public void setFetchDelay(int seconds) {
    }
}
