package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindVideoAd;

/**
 * Stand-in for the Sigmob SDK's reward video ad (see WindVideoAd): a video played to its end earns
 * the reward before the ad closes.
 */
public class WindRewardVideoAd extends WindVideoAd {
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        super(request);
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoadError(WindAdError error, String placementId) {
        if (listener != null) {
            listener.onRewardAdLoadError(error, placementId);
        }
    }

    @Override
    protected void onLoaded(String placementId) {
        if (listener != null) {
            listener.onRewardAdPreLoadSuccess(placementId);
            listener.onRewardAdLoadSuccess(placementId);
        }
    }

    @Override
    protected void onPlayed(String placementId) {
        if (listener != null) {
            listener.onRewardAdPlayStart(placementId);
            listener.onRewardAdPlayEnd(placementId);
            listener.onRewardAdRewarded(new WindRewardInfo(true), placementId);
            listener.onRewardAdClosed(placementId);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        listener = null;
    }
}
