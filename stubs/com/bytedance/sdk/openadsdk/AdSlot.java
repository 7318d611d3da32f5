/*
 * Builder writes straight into one AdSlot, so every build() returns that same object and later
 * setter calls change it; StubAdNative reads these fields directly.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ (Pangle) ad SDK's AdSlot: the request of one ad load, as the loaders build it.
 * The stand-in ad service (StubAdNative) builds its ads from these values.
 */
public class AdSlot {
    String codeId;
    /**
     * StubAdNative's loaders treat a count below 1 as 1.
     */
    int adCount = 1;
    int imgWidth;
    int imgHeight;
    float expressWidth;
    float expressHeight;
    String userId;
    String mediaExtra;
    int orientation;
    int nativeAdType;
    String bidAdm;
    String primeRit;
    int adloadSeq;
    boolean supportDeepLink;
    boolean renderControl;

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public String getBidAdm() {
        return bidAdm;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgWidth = width;
            slot.imgHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidth = widthDp;
            slot.expressHeight = heightDp;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String extra) {
            slot.mediaExtra = extra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setNativeAdType(int type) {
            slot.nativeAdType = type;
            return this;
        }

        public Builder supportRenderControl() {
            slot.renderControl = true;
            return this;
        }

        public Builder withBid(String adm) {
            slot.bidAdm = adm;
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            slot.primeRit = primeRit;
            return this;
        }

        public Builder setAdloadSeq(int seq) {
            slot.adloadSeq = seq;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
