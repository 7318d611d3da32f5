/*
 * Here the user id and custom data only go into RewardVideoAD's reward map; no server checks them.
 */
package com.qq.e.ads.rewardvideo;

/** Stand-in for the GDT SDK's server-side reward check options (see com.qq.e.comm.AdService). */
public class ServerSideVerificationOptions {
    final String userId;
    final String customData;

    private ServerSideVerificationOptions(Builder builder) {
        this.userId = builder.userId;
        this.customData = builder.customData;
    }

    public static class Builder {
        private String userId;
        private String customData;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
