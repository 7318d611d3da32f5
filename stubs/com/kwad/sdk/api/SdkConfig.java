/*
 * Keeps only the app id given to its builder.
 */
package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK's start settings (see KsAdService). */
public class SdkConfig {
    final String appId;

    private SdkConfig(Builder builder) {
        this.appId = builder.appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
