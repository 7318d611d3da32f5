package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

/** Stand-in for the Baidu SDK's self-rendered ad (the data the app draws itself). */
public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBaiduLogoUrl();

    String getBrandName();

    /** 2: the ad downloads an app; 1: it opens a page. */
    int getAdActionType();

    String getVideoUrl();

    int getDuration();

    int getStyleType();

    String getECPMLevel();

    void biddingSuccess(String secondPrice);

    void biddingFail(String reason, HashMap<String, Object> info);

    void registerViewForInteraction(View container, List<View> imageViews, List<View> clickViews,
                                    AdInteractionListener listener);

    void recordImpression(View view);

    interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdUnionClick();
    }
}
