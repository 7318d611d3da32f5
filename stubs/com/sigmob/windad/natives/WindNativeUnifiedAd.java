package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdServing;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Sigmob SDK's native ad loader: loadAd() fills the placement with one native ad
 * built from the request, or fails when its id is empty.
 */
public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    /** In bidding the token names the bid that won; the stand-in serves the same ad. */
    public void loadAd(String bidToken) {
        WindAdServing.post(() -> {
            if (listener == null) {
                return;
            }
            if (!WindAdServing.canFill(request)) {
                listener.onAdError(WindAdServing.noPlacement(), request.getPlacementId());
                return;
            }
            List<WindNativeAdData> ads = Collections.singletonList(new WindNativeAdData(request));
            listener.onAdLoad(ads, request.getPlacementId());
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> ads, String placementId);
    }
}
