package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK's dislike callback of an express ad (its close mark). */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
