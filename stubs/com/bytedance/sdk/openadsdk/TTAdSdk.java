package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ (Pangle) ad SDK's entry point: start settings, bidding tokens and the ad loader.
 * No ad network is reached; StubAdNative fills each request with an ad built from its AdSlot.
 */
public class TTAdSdk {
    private static TTAdConfig config;

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public String getBiddingToken(AdSlot slot, boolean express, int adType) {
            if (slot == null || slot.codeId == null || slot.codeId.isEmpty()) {
                return "";
            }
            String appId = config == null ? "" : config.getAppId();
            return "csj:" + appId + ":" + slot.codeId + ":" + adType + (express ? ":express" : "");
        }

        @Override
        public TTAdNative createAdNative(Context context) {
            return new StubAdNative(context);
        }
    };

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
