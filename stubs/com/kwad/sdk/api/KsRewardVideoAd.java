package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Kuaishou SDK's reward video (see KsAdService): a show plays it through (start, reward
 * verified, end) and dismisses the page, as a viewer who watches it to the end would.
 */
public class KsRewardVideoAd {
    private final KsAdService.Ad ad;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(KsAdService.Ad ad) {
        this.ad = ad;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return ad.extra;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        KsAdService.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
                listener.onRewardVerify();
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
