package com.telmeno.core.sigmobcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/** The Sigmob network as an ad source: its app id and app key. */
public class SigmobSource extends AdSource {
    private final String appKey;

    public SigmobSource(String sourceType, String appId, String appKey) {
        super(sourceType, appId);
        this.appKey = appKey;
    }

    /** The app key bid prices are encrypted with in the notice urls. */
    public String getSigmobAppKey() {
        return appKey;
    }
}
