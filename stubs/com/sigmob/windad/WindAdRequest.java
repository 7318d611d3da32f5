package com.sigmob.windad;

import java.util.Map;

/** Stand-in for the Sigmob SDK's ad request: the placement it asks an ad for. */
public class WindAdRequest {
    private final String placementId;

    /** The user and options go to the SDK's server (its reward callback); the stand-in has none. */
    public WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
