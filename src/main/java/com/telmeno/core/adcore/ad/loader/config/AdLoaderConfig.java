package com.telmeno.core.adcore.ad.loader.config;

/**
 * The loaders' switches: how networks bid (server-to-server or in the app), whether the app's own
 * bid server and its origin requests are used, and the price rules of bid answers. Defaults hold
 * until the host or the backend's config sets them.
 */
public final class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();
    /** 1 = server-to-server bidding; other values bid in the app. */
    private int biddingMode = 1;
    private boolean biddingEnabled;
    private boolean customBiddingEnabled;
    private boolean originRequestEnabled;
    private boolean priceReplaceDisabled;
    private boolean primeRitEnabled;
    private String activityData = "";
    private String configValue = "";
    private Double bidEcpm;

    private AdLoaderConfig() {
    }

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public int getBiddingMode() {
        return biddingMode;
    }

    public void setBiddingMode(int biddingMode) {
        this.biddingMode = biddingMode;
    }

    /** True when bids go through the app's own bid server (JSON) instead of the network's protocol. */
    public boolean isBiddingEnabled() {
        return biddingEnabled;
    }

    public void setBiddingEnabled(boolean biddingEnabled) {
        this.biddingEnabled = biddingEnabled;
    }

    public boolean isCustomBiddingEnabled() {
        return customBiddingEnabled;
    }

    public void setCustomBiddingEnabled(boolean customBiddingEnabled) {
        this.customBiddingEnabled = customBiddingEnabled;
    }

    public boolean isOriginRequestEnabled() {
        return originRequestEnabled;
    }

    public void setOriginRequestEnabled(boolean originRequestEnabled) {
        this.originRequestEnabled = originRequestEnabled;
    }

    /** True when a win keeps the ad markup's price placeholder as it is. */
    public boolean isPriceReplaceDisabled() {
        return priceReplaceDisabled;
    }

    public void setPriceReplaceDisabled(boolean priceReplaceDisabled) {
        this.priceReplaceDisabled = priceReplaceDisabled;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    public void setPrimeRitEnabled(boolean primeRitEnabled) {
        this.primeRitEnabled = primeRitEnabled;
    }

    public String getActivityData() {
        return activityData;
    }

    public void setActivityData(String activityData) {
        this.activityData = activityData;
    }

    /** The version text of the config in force. */
    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    /** True when a bid price is set for the statistics. */
    public static boolean isBidEnabled() {
        return INSTANCE.bidEcpm != null;
    }

    public static Double getBidEcpm() {
        return INSTANCE.bidEcpm;
    }

    public static void setBidEcpm(Double bidEcpm) {
        INSTANCE.bidEcpm = bidEcpm;
    }
}
