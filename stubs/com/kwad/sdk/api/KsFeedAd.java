package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for the Kuaishou SDK's template feed ad (see KsAdService): its view is a plain card that reports
 * the ad's show once it is on screen and the ad's click when tapped.
 */
public class KsFeedAd {
    private final KsAdService.Ad ad;
    private AdInteractionListener listener;
    private View view;

    KsFeedAd(KsAdService.Ad ad) {
        this.ad = ad;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return ad.extra;
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = ad.card(context, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            KsAdService.whenShown(view, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
