package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Baidu SDK's reward video ad (see ScreenVideoAd): a video played to its end earns
 * the reward, which is verified before the ad closes.
 */
public class RewardVideoAd extends ScreenVideoAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(adPlaceId, listener);
        this.listener = listener;
    }

    /** Whether a download ad asks before it downloads; the stand-in's ads download nothing. */
    public void setDownloadAppConfirmPolicy(int policy) {
    }

    /** The user and extra data that the SDK's server hands to the app's reward callback; there is no server. */
    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    @Override
    void onPlayed() {
        listener.onRewardVerify(true);
    }

    public interface RewardVideoAdListener extends ScreenVideoAdListener {
        void onRewardVerify(boolean rewarded);
    }
}
