package com.kwad.sdk.core.response.model;

/** Stand-in for the Kuaishou SDK's ad facts (see com.kwad.sdk.api.KsAdService). */
public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
