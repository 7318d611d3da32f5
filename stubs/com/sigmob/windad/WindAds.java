package com.sigmob.windad;

import java.util.UUID;

/**
 * Stand-in for the Sigmob SDK's entry point: the SDK token that the app's bid request carries is one
 * random id per run (the SDK's token describes the device to Sigmob's server, which is not here).
 */
public class WindAds {
    private static final WindAds SHARED = new WindAds();
    private final String sdkToken = UUID.randomUUID().toString();

    public static WindAds sharedAds() {
        return SHARED;
    }

    public String getSDKToken() {
        return sdkToken;
    }
}
