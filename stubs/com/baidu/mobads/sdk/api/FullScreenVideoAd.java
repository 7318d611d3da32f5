package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for the Baidu SDK's full-screen video ad (see ScreenVideoAd for what it does). */
public class FullScreenVideoAd extends ScreenVideoAd {
    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(adPlaceId, listener);
    }

    public interface FullScreenVideoAdListener extends ScreenVideoAdListener {
    }
}
