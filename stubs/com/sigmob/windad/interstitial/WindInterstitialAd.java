/*
 * In this stub a shown interstitial always plays to its end: start, end and close come in one
 * task, never a click or a play error.
 */
package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindVideoAd;

/** Stand-in for the Sigmob SDK's interstitial ad (see WindVideoAd for its load and play). */
public class WindInterstitialAd extends WindVideoAd {
    private WindInterstitialAdListener listener;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        super(request);
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoadError(WindAdError error, String placementId) {
        if (listener != null) {
            listener.onInterstitialAdLoadError(error, placementId);
        }
    }

    @Override
    protected void onLoaded(String placementId) {
        if (listener != null) {
            listener.onInterstitialAdPreLoadSuccess(placementId);
            listener.onInterstitialAdLoadSuccess(placementId);
        }
    }

    @Override
    protected void onPlayed(String placementId) {
        if (listener != null) {
            listener.onInterstitialAdPlayStart(placementId);
            listener.onInterstitialAdPlayEnd(placementId);
            listener.onInterstitialAdClosed(placementId);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        listener = null;
    }
}
