package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu SDK's native ad manager: fills a feed request with one self-rendered ad and
 * an express request with one template ad, built from the ad place id; an empty id fails as no ad.
 */
public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;
    private final boolean cacheVideo;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.cacheVideo = cacheVideo;
    }

    /** The app the SDK's server counts the request under; the stand-in has no server. */
    public void setAppSid(String appSid) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        AdServing.post(() -> {
            if (!AdServing.canFill(adPlaceId)) {
                listener.onNoAd(AdServing.ERROR_NO_PLACE_ID, AdServing.MESSAGE_NO_PLACE_ID);
                return;
            }
            List<NativeResponse> ads = Collections.singletonList(new XAdNativeResponse(adPlaceId, cacheVideo));
            listener.onNativeLoad(ads);
            if (cacheVideo) {
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        AdServing.post(() -> {
            if (!AdServing.canFill(adPlaceId)) {
                listener.onNoAd(AdServing.ERROR_NO_PLACE_ID, AdServing.MESSAGE_NO_PLACE_ID);
                return;
            }
            int width = parameters != null ? parameters.width : 0;
            int height = parameters != null ? parameters.height : 0;
            listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId, width, height)));
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
