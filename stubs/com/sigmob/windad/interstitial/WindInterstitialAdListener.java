/*
 * The interstitial in these stubs never calls preload fail, clicked or play error.
 */
package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindAdError;

/** Stand-in for the Sigmob SDK's interstitial listener (see WindInterstitialAd). */
public interface WindInterstitialAdListener {
    void onInterstitialAdPreLoadSuccess(String placementId);

    void onInterstitialAdPreLoadFail(String placementId);

    void onInterstitialAdLoadSuccess(String placementId);

    void onInterstitialAdPlayStart(String placementId);

    void onInterstitialAdPlayEnd(String placementId);

    void onInterstitialAdClicked(String placementId);

    void onInterstitialAdClosed(String placementId);

    void onInterstitialAdLoadError(WindAdError error, String placementId);

    void onInterstitialAdPlayError(WindAdError error, String placementId);
}
