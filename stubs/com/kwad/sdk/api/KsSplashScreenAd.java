package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for the Kuaishou SDK's splash (see KsAdService): its view is a plain card that starts the show
 * once it is on screen, ends it five seconds later, and reports the ad's click when tapped.
 */
public class KsSplashScreenAd {
    private static final long SHOW_MILLIS = 5000;
    private final KsAdService.Ad ad;

    KsSplashScreenAd(KsAdService.Ad ad) {
        this.ad = ad;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return ad.extra;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = ad.card(context, listener::onAdClicked);
        KsAdService.whenShown(view, () -> {
            listener.onAdShowStart();
            view.postDelayed(listener::onAdShowEnd, SHOW_MILLIS);
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
