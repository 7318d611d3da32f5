package com.telmeno.core.adcore.ad.loader.config;

/** The ids an ad source runs under: its source name and app id. */
public class AdSourceIDConfig {
    private final String sourceType;
    private final String appId;

    public AdSourceIDConfig(String sourceType, String appId) {
        this.sourceType = sourceType;
        this.appId = appId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String toString() {
        return sourceType + ":" + appId;
    }
}
