package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu SDK's splash listener (see SplashAd). */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String reason);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();

    void onAdPresent();

    void onAdDismissed();

    void onAdClick();
}
