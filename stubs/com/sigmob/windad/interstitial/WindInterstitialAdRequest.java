package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

/** Stand-in for the Sigmob SDK's interstitial request. */
public class WindInterstitialAdRequest extends WindAdRequest {
    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
