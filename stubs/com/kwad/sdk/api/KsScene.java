package com.kwad.sdk.api;

import java.util.Map;

/** Stand-in for the Kuaishou SDK's ad request (see KsAdService). */
public class KsScene {
    final long posId;
    final int adNum;
    final String bidResponse;

    private KsScene(Builder builder) {
        this.posId = builder.posId;
        this.adNum = builder.adNum;
        this.bidResponse = builder.bidResponse;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private String bidResponse;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        /**
         * Ignores the width, which the real builder keeps for the ad request.
         */
        public Builder width(int width) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
