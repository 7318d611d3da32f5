/*
 * Carries one ad position's config values to the ad statistics as plain fields, each with one
 * getter and one setter that store or return it as given. Nothing here computes, checks or copies
 * a value. Strings start as null and numbers as 0, so a 0 can mean either a real zero or a field
 * never set. No method is synchronized, so a bean shared across threads needs outside locking.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/** An ad position's config as the ad statistics report it: ids, source, module, strategy and limits. */
public class AdStatisticsConfigBean {
    /**
     * Ids and names of the position and its source, all null until set; no setter rejects null or
     * empty strings, so readers must check before use.
     */
    private String adId;
    private String positionId;
    private String sourceKey;
    private String sourceName;
    private String adPosition;
    private String moduleId;
    /**
     * The module and the alternate ad are held as separate strings; setting one never fills the
     * others.
     */
    private String modulePosition;
    private String alternateAdId;
    private String alternateAdPosition;
    /**
     * Held as a raw string and never parsed here, so malformed JSON passes through unnoticed.
     */
    private String extraJson;
    private String eventType;
    private String eventResult;
    private String segment;
    private String strategyId;
    private String category;
    /**
     * A list kept as one string, not a collection, so its items must be split and parsed by
     * whoever reads it.
     */
    private String configList;
    private String factor;
    private String priority;
    /**
     * An int here, while AdSourceIDConfig.getSourceType returns a String, so the two cannot be
     * compared without a conversion.
     */
    private int sourceType;
    private int positionType;
    /**
     * Int and long fields start at 0 and have no "not set" marker, unlike the -1 defaults in
     * StatisticsAdBean.
     */
    private int preloadState;
    private int loadMode;
    private int parallelCount;
    private int limitCount;
    private long windowTime;

    /**
     * Each pair reads or writes one field with no check.
     */
    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public String getSourceKey() { return sourceKey; }
    public void setSourceKey(String sourceKey) { this.sourceKey = sourceKey; }
    public String getSourceName() { return sourceName; }
    public void setSourceName(String sourceName) { this.sourceName = sourceName; }
    public String getAdPosition() { return adPosition; }
    public void setAdPosition(String adPosition) { this.adPosition = adPosition; }
    public String getModuleId() { return moduleId; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }
    public String getModulePosition() { return modulePosition; }
    public void setModulePosition(String modulePosition) { this.modulePosition = modulePosition; }
    public String getAlternateAdId() { return alternateAdId; }
    public void setAlternateAdId(String alternateAdId) { this.alternateAdId = alternateAdId; }
    public String getAlternateAdPosition() { return alternateAdPosition; }
    public void setAlternateAdPosition(String alternateAdPosition) { this.alternateAdPosition = alternateAdPosition; }
    public String getExtraJson() { return extraJson; }
    public void setExtraJson(String extraJson) { this.extraJson = extraJson; }
    public String getEventType() { return eventType; }
    public void setEventType(String eventType) { this.eventType = eventType; }
    public String getEventResult() { return eventResult; }
    public void setEventResult(String eventResult) { this.eventResult = eventResult; }
    public String getSegment() { return segment; }
    public void setSegment(String segment) { this.segment = segment; }
    public String getStrategyId() { return strategyId; }
    public void setStrategyId(String strategyId) { this.strategyId = strategyId; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getConfigList() { return configList; }
    public void setConfigList(String configList) { this.configList = configList; }
    public String getFactor() { return factor; }
    public void setFactor(String factor) { this.factor = factor; }
    public String getPriority() { return priority; }
    public void setPriority(String priority) { this.priority = priority; }
    public int getSourceType() { return sourceType; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }
    public int getPositionType() { return positionType; }
    public void setPositionType(int positionType) { this.positionType = positionType; }
    public int getPreloadState() { return preloadState; }
    public void setPreloadState(int preloadState) { this.preloadState = preloadState; }
    public int getLoadMode() { return loadMode; }
    public void setLoadMode(int loadMode) { this.loadMode = loadMode; }
    public int getParallelCount() { return parallelCount; }
    public void setParallelCount(int parallelCount) { this.parallelCount = parallelCount; }
    public int getLimitCount() { return limitCount; }
    public void setLimitCount(int limitCount) { this.limitCount = limitCount; }
    public long getWindowTime() { return windowTime; }
    public void setWindowTime(long windowTime) { this.windowTime = windowTime; }
}
