package com.telmeno.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The config of an ad position from the backend: its ad sources ({@link PositionConfigItem}, one per
 * network ad id), the time each stratify group may take, and the limit strategy it answers under.
 */
public class PositionConfigBean {
    private String adPositionId;
    private int adPositionType;
    /** Milliseconds a stratify group waits for its loaders. */
    private long stratifyTimeout = 5000;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private List<PositionConfigItem> adConfig = new ArrayList<>();
    /** Show guards: at most frequencyMaxCount shows per network in frequencyWindowSeconds (0: off). */
    private int frequencyWindowSeconds;
    private int frequencyMaxCount;
    /** Show guards: an ad id of this list shown today again is blocked with this percent chance. */
    private int repeatBlockPercent;
    private List<String> repeatLimitAdIds;

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public long getStratifyTimeout() {
        return stratifyTimeout;
    }

    public void setStratifyTimeout(long stratifyTimeout) {
        this.stratifyTimeout = stratifyTimeout;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public int getFrequencyWindowSeconds() {
        return frequencyWindowSeconds;
    }

    public void setFrequencyWindowSeconds(int frequencyWindowSeconds) {
        this.frequencyWindowSeconds = frequencyWindowSeconds;
    }

    public int getFrequencyMaxCount() {
        return frequencyMaxCount;
    }

    public void setFrequencyMaxCount(int frequencyMaxCount) {
        this.frequencyMaxCount = frequencyMaxCount;
    }

    public int getRepeatBlockPercent() {
        return repeatBlockPercent;
    }

    public void setRepeatBlockPercent(int repeatBlockPercent) {
        this.repeatBlockPercent = repeatBlockPercent;
    }

    public List<String> getRepeatLimitAdIds() {
        return repeatLimitAdIds;
    }

    public void setRepeatLimitAdIds(List<String> repeatLimitAdIds) {
        this.repeatLimitAdIds = repeatLimitAdIds;
    }

    /** One ad source of a position: the network (by its source name), its ad id and type, its price and stratify group. */
    public static class PositionConfigItem {
        private String adPlatform;
        private String adId;
        private int adType;
        private int adPositionType;
        private int adStyle;
        private boolean useIcon;
        /** The configured price (yuan per thousand shows); a bidding source finds its own. */
        private double ecpm;
        /** 5 = bidding. */
        private int property;
        /** The stratify group (layer) this source loads in; lower first. */
        private int priorityS;
        /** Milliseconds this source may take to load (0: the group's time). */
        private long bestWaiting;
        /** 0 = SDK default, 1 = sound on, else muted. */
        private int mutedConfig;
        private String bidRequestUrl;
        private String statRequestUrl;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public long getBestWaiting() {
            return bestWaiting;
        }

        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
        }

        public int getMutedConfig() {
            return mutedConfig;
        }

        public void setMutedConfig(int mutedConfig) {
            this.mutedConfig = mutedConfig;
        }

        public String getBidRequestUrl() {
            return bidRequestUrl;
        }

        public void setBidRequestUrl(String bidRequestUrl) {
            this.bidRequestUrl = bidRequestUrl;
        }

        public String getStatRequestUrl() {
            return statRequestUrl;
        }

        public void setStatRequestUrl(String statRequestUrl) {
            this.statRequestUrl = statRequestUrl;
        }
    }
}
