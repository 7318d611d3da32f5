package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu SDK's request parameters: the size of the ad asked for. */
public class RequestParameters {
    final int width;
    final int height;

    private RequestParameters(Builder builder) {
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private int width;
        private int height;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** Extras go to the SDK's server; the stand-in has none. */
        public Builder addExtra(String key, String value) {
            return this;
        }

        public Builder addCustExt(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
