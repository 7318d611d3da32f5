package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for the Kuaishou SDK's draw (full-screen feed video) ad (see KsAdService): its view is a plain
 * card that reports the ad's show once it is on screen and the ad's click when tapped.
 */
public class KsDrawAd {
    private final KsAdService.Ad ad;
    private AdInteractionListener listener;
    private View view;

    KsDrawAd(KsAdService.Ad ad) {
        this.ad = ad;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return ad.extra;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (view == null) {
            view = ad.card(context, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            KsAdService.whenShown(view, () -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
