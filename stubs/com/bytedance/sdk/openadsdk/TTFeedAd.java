package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK's feed ad (a native ad). */
public interface TTFeedAd extends TTNativeAd {
}
