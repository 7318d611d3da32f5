package com.sigmob.windad;

import java.util.HashMap;

/**
 * Part of the Sigmob SDK stand-in: the load and play of its video ads. loadAd() fills the placement
 * or fails when its id is empty; show() plays the video: with no user to skip or close it early, it
 * plays to its end and the ad closes.
 */
public abstract class WindVideoAd {
    protected final WindAdRequest request;
    private boolean ready;

    protected WindVideoAd(WindAdRequest request) {
        this.request = request;
    }

    public void loadAd() {
        loadAd(null);
    }

    /** In bidding the token names the bid that won; the stand-in serves the same ad. */
    public void loadAd(String bidToken) {
        WindAdServing.post(() -> {
            if (!WindAdServing.canFill(request)) {
                onLoadError(WindAdServing.noPlacement(), request.getPlacementId());
                return;
            }
            ready = true;
            onLoaded(request.getPlacementId());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        if (!ready) {
            return;
        }
        ready = false;
        WindAdServing.post(() -> onPlayed(request.getPlacementId()));
    }

    public void destroy() {
        ready = false;
    }

    protected abstract void onLoadError(WindAdError error, String placementId);

    protected abstract void onLoaded(String placementId);

    /** The video has been shown and played to its end. */
    protected abstract void onPlayed(String placementId);
}
