package com.telmeno.core.adcore.core;

/** What an ad tells its host: loaded or failed, then the show's events. */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();

    void onRewardFinish();
}
