package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Kuaishou SDK's full-screen video (see KsAdService): a show plays it through to the end
 * and dismisses the page, as a viewer who watches it would.
 */
public class KsFullScreenVideoAd {
    private final KsAdService.Ad ad;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(KsAdService.Ad ad) {
        this.ad = ad;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return ad.extra;
    }

    public int getECPM() {
        return ad.ecpm;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        KsAdService.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
