package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the CSJ (Pangle) ad SDK's manager: bidding tokens and ad loaders. */
public interface TTAdManager {
    String getBiddingToken(AdSlot slot, boolean express, int adType);

    TTAdNative createAdNative(Context context);
}
