package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the Baidu SDK's native ad: built from the ad place id; a video ad (style 37) when the
 * manager was made to cache videos, else an image ad. Registered click views report clicks; the
 * exposure is reported once, after the views are registered.
 */
public class XAdNativeResponse implements NativeResponse {
    static final int STYLE_VIDEO = 37;
    static final int STYLE_IMAGE = 28;
    private static final int VIDEO_SECONDS = 15;

    private final String adPlaceId;
    private final boolean video;
    private boolean exposed;

    XAdNativeResponse(String adPlaceId, boolean video) {
        this.adPlaceId = adPlaceId;
        this.video = video;
    }

    /** The SDK fetches the video ahead; the stand-in's video is not fetched. */
    public void preloadVideoMaterial() {
    }

    @Override
    public String getTitle() {
        return AdServing.title(adPlaceId);
    }

    @Override
    public String getDesc() {
        return getTitle();
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getBrandName() {
        return getTitle();
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public String getVideoUrl() {
        return video ? "stub-video://" + adPlaceId : "";
    }

    @Override
    public int getDuration() {
        return video ? VIDEO_SECONDS : 0;
    }

    @Override
    public int getStyleType() {
        return video ? STYLE_VIDEO : STYLE_IMAGE;
    }

    /** No bidding server: the ad has no price. */
    @Override
    public String getECPMLevel() {
        return "";
    }

    /** The SDK tells its server the bid result; the stand-in has no server. */
    @Override
    public void biddingSuccess(String secondPrice) {
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    @Override
    public void registerViewForInteraction(View container, List<View> imageViews, List<View> clickViews,
                                           AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                });
            }
        }
        AdServing.post(() -> {
            if (!exposed && listener != null) {
                exposed = true;
                listener.onADExposed();
            }
        });
    }

    @Override
    public void recordImpression(View view) {
        exposed = true;
    }
}
