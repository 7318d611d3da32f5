package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

/** Stand-in for the Sigmob SDK's native ad request. */
public class WindNativeAdRequest extends WindAdRequest {
    public WindNativeAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
