package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Kuaishou SDK's interstitial (see KsAdService): a show exposes it, plays its video and
 * closes it, as a viewer who watches it through would.
 */
public class KsInterstitialAd {
    private final KsAdService.Ad ad;
    private AdInteractionListener listener;

    KsInterstitialAd(KsAdService.Ad ad) {
        this.ad = ad;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return ad.extra;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        KsAdService.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
