/*
 * Holds how the host wants one ad shown, as plain mutable fields with no checks; the host fills it
 * and AdWorker passes it unchanged to every loader it creates through AdSourceManager.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/** How the host wants an ad shown: the container for banner, feed and splash ads, and the video and button looks. */
public class AdWorkerParams {
    /**
     * Null until set, as the video tips are.
     */
    private ViewGroup bannerContainer;
    private String videoTips;
    /**
     * The setter keeps the array itself rather than a copy, so later changes the caller makes to
     * it show through here.
     */
    private int[] drawVideoBtnColors;
    /**
     * Zero until set.
     */
    private int drawVideoBtnTextColor;
    /**
     * False unless the host turns it on.
     */
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public void setDrawVideoBtnColors(int[] drawVideoBtnColors) {
        this.drawVideoBtnColors = drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public void setDrawVideoBtnTextColor(int drawVideoBtnTextColor) {
        this.drawVideoBtnTextColor = drawVideoBtnTextColor;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }
}
