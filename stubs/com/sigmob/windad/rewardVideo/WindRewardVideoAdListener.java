package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;

/** Stand-in for the Sigmob SDK's reward video listener (see WindRewardVideoAd). */
public interface WindRewardVideoAdListener {
    void onRewardAdLoadSuccess(String placementId);

    void onRewardAdPreLoadSuccess(String placementId);

    void onRewardAdPreLoadFail(String placementId);

    void onRewardAdPlayStart(String placementId);

    void onRewardAdPlayEnd(String placementId);

    void onRewardAdClicked(String placementId);

    void onRewardAdClosed(String placementId);

    void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId);

    void onRewardAdLoadError(WindAdError error, String placementId);

    void onRewardAdPlayError(WindAdError error, String placementId);
}
