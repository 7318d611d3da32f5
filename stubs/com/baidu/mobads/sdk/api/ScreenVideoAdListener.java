package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu SDK's callbacks shared by its reward and full-screen video ads. */
public interface ScreenVideoAdListener {
    void onAdShow();

    void onAdClick();

    void onAdClose(float playScale);

    void onAdFailed(String reason);

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void playCompletion();

    void onAdLoaded();

    void onAdSkip(float playScale);
}
