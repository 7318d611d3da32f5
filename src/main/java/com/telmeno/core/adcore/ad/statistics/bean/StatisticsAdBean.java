/*
 * Holds what the ad core knows of one ad request or shown ad as plain mutable fields, each with
 * one getter and one setter. No method derives, checks or copies a value, so every field holds
 * exactly what a caller last set. Ids and texts are strings; codes and counts are ints; times and
 * durations are longs; prices are doubles; and boxed Boolean and Double fields can also be null.
 * Five fields start at -1 while the rest start at 0, null or false. The class does not extend
 * BaseStatisticsBean and no method is synchronized, so sharing it across threads needs outside
 * locking.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * What the ad core knows of one ad request or shown ad: its position, source, strategy, bid, times and
 * counts, as the ad statistics report them. A value of -1 stands for "not known".
 */
public class StatisticsAdBean {
    /**
     * Position and source ids start as null; no setter rejects null or empty strings, so a reader
     * must check before use.
     */
    private String placementId;
    private String sourceId;
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    /**
     * Its getter is spelled getvAdPosId, with a lower-case v, while its setter is setVAdPosId; the
     * same holds for vAdPosName.
     */
    private String vAdPosId;
    private String vAdPosName;
    private String adPositionTypeName;
    private String positionId;
    /**
     * Four separate session ids, each set on its own; setting one never changes the others.
     */
    private String sessionId;
    private String reqSessionId;
    private String mSessionId;
    private String sourceSessionId;
    /**
     * A String here, while cachePlacementPriority and currentPlacementPriority are ints, so
     * comparing them means parsing this value first.
     */
    private String priority;
    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private String mediation;
    private String mediationId;
    /**
     * Free-text details of the ad and its advertiser, stored exactly as a setter passes them.
     */
    private String aderIds;
    private String adFromId;
    private String adAppName;
    private String adAppPackageName;
    private String adAppDeveloperName;
    private String adReflectionAbnormalClassName;
    private String advertiser;
    private String adTitle;
    private String adDesc;
    private String adStyleName;
    private String adSdkVersionName;
    private String fillAdpos;
    private String csjRequestId;
    private String placementRequestId;
    private String fetchLocalStgReason;
    /**
     * Cache and current placement ids pair with the int priorities and the double ecpm fields
     * further down; comparing the two placements needs all three groups set.
     */
    private String cachePlacementId;
    private String cacheSourceId;
    private String currentPlacementId;
    private String currentSourceId;
    private String limitStg;
    /**
     * Held as a String, unlike the double ecpm fields, so it must be parsed before any arithmetic.
     */
    private String predictEcpm;
    private String predictId;
    private String bidRange;
    private String wtfRange;
    private String bidSourceId;
    private String autoStrategyVersion;
    private String bidType;
    private String cachePoolStrWhenAdShow;
    private String adpoolAdposId;
    /**
     * Message half of a result whose code is configResultCode; the two are set separately, so one
     * can be set without the other.
     */
    private String configResultMessage;
    /**
     * Ints start at 0 with no "not known" marker, so 0 can mean either a real zero or a field
     * never set.
     */
    private int adPositionType;
    private int adType;
    private int adStyle;
    private int adMode;
    private int weight;
    private int loadMode;
    private int fillType;
    private int fillCount;
    private int unitRequestNum;
    private int unitRequestType;
    private int showLimit;
    /**
     * An int, while the ecpm values are doubles, so a limit such as 12.5 cannot be held here.
     */
    private int ecpmLimit;
    private int adSdkVersionCode;
    private int cachePlacementPriority;
    private int currentPlacementPriority;
    private int limitType;
    private int preloadType;
    private int configWtfFillCount;
    private int bidLevel;
    private int wtfLevel;
    private int autoConfigWtfCount;
    private int autoStrategyType;
    private int impressionType;
    private int impressionOrder;
    private int todayImpTimes;
    private int totalImpTimes;
    /**
     * Code half of the config result whose message is configResultMessage.
     */
    private int configResultCode;
    private int targetAdWorkerHashCode;
    /**
     * The start and finish times are not used to derive adRequestTake. With start 1000 and finish
     * 1350, the bean never computes 350; that value exists only if setAdRequestTake is called.
     */
    private long startRequestTime;
    private long finishRequestTime;
    private long adRequestTake;
    /**
     * Each duration is its own field with no link to the others or to the start and finish times.
     */
    private long s2SRequestPriceTake;
    private long s2SRequestMaterialTake;
    private long adClickTake;
    private long adCloseTake;
    private long adImpressionTake;
    private long adImpressingTake;
    private long adRewardTake;
    private long adRewardCloseTake;
    private long cacheTake;
    /**
     * Starts at -1L, so a bean where it was never set reports -1 rather than 0.
     */
    private long stratifyBestWaiting = -1L;
    /**
     * These three ecpm values start at 0.0, unlike the placement ecpms below, which start at -1.0.
     */
    private double trueEcpm;
    private double adEcpm;
    private double adEcpmReveal;
    /**
     * Starts at -1.0. For a bean with no cache placement set, this reports -1.0 while trueEcpm
     * reports 0.0.
     */
    private double cachePlacementEcpm = -1.0;
    private double currentPlacementEcpm = -1.0;
    private double adPoolCachePlacementEcpm = -1.0;
    /**
     * Starts at -1.0, so a price never set is told apart from a bid of zero.
     */
    private double bidPrice = -1.0;
    /**
     * Boxed, so it is null until set; unboxing a null Double into a double throws a
     * NullPointerException.
     */
    private Double cachePrice;
    private Double promotionPrdEcpm;
    /**
     * Boxed Booleans have three states: null, true and false. Unboxing a null one into a boolean
     * throws a NullPointerException.
     */
    private Boolean hasAutoConfig;
    private Boolean isCilckSame;
    private Boolean isShowWithView;
    private Boolean isSameResource;
    /**
     * Lists are stored by reference. A later change to the list passed to the setter shows up
     * here, and the getter returns that same list.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * Stored by reference, like the lists, so changes made through the caller's JSONObject are
     * seen by every reader of this bean.
     */
    private JSONObject eventDataJsonObject;
    /**
     * Primitive booleans start as false and, unlike the Boolean fields above, cannot tell "not
     * set" from false.
     */
    private boolean install;
    private boolean openShare;
    private boolean predict;
    private boolean singleAdOpenShare;
    private boolean sourceRequestUpload;
    private boolean useLocalStg;

    /**
     * Each getter returns its field and each setter stores its argument, with no checks,
     * conversion or copy.
     */
    public String getPlacementId() { return placementId; }
    public void setPlacementId(String placementId) { this.placementId = placementId; }
    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }
    public String getAdPosId() { return adPosId; }
    public void setAdPosId(String adPosId) { this.adPosId = adPosId; }
    public String getAdPosDbId() { return adPosDbId; }
    public void setAdPosDbId(String adPosDbId) { this.adPosDbId = adPosDbId; }
    public String getAdPosName() { return adPosName; }
    public void setAdPosName(String adPosName) { this.adPosName = adPosName; }
    /**
     * Note the lower-case v in this getter and the upper-case V in the setter beside it.
     */
    public String getvAdPosId() { return vAdPosId; }
    public void setVAdPosId(String vAdPosId) { this.vAdPosId = vAdPosId; }
    public String getvAdPosName() { return vAdPosName; }
    public void setVAdPosName(String vAdPosName) { this.vAdPosName = vAdPosName; }
    public String getAdPositionTypeName() { return adPositionTypeName; }
    public void setAdPositionTypeName(String adPositionTypeName) { this.adPositionTypeName = adPositionTypeName; }
    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getReqSessionId() { return reqSessionId; }
    public void setReqSessionId(String reqSessionId) { this.reqSessionId = reqSessionId; }
    /**
     * Getter and setter use MSessionId, with an upper-case M, for the field mSessionId.
     */
    public String getMSessionId() { return mSessionId; }
    public void setMSessionId(String mSessionId) { this.mSessionId = mSessionId; }
    public String getSourceSessionId() { return sourceSessionId; }
    public void setSourceSessionId(String sourceSessionId) { this.sourceSessionId = sourceSessionId; }
    public String getPriority() { return priority; }
    public void setPriority(String priority) { this.priority = priority; }
    public String getStgId() { return stgId; }
    public void setStgId(String stgId) { this.stgId = stgId; }
    public String getStgName() { return stgName; }
    public void setStgName(String stgName) { this.stgName = stgName; }
    public String getStgType() { return stgType; }
    public void setStgType(String stgType) { this.stgType = stgType; }
    public String getCrowdId() { return crowdId; }
    public void setCrowdId(String crowdId) { this.crowdId = crowdId; }
    public String getAdModule() { return adModule; }
    public void setAdModule(String adModule) { this.adModule = adModule; }
    public String getAdModuleName() { return adModuleName; }
    public void setAdModuleName(String adModuleName) { this.adModuleName = adModuleName; }
    public String getMediation() { return mediation; }
    public void setMediation(String mediation) { this.mediation = mediation; }
    public String getMediationId() { return mediationId; }
    public void setMediationId(String mediationId) { this.mediationId = mediationId; }
    public String getAderIds() { return aderIds; }
    public void setAderIds(String aderIds) { this.aderIds = aderIds; }
    public String getAdFromId() { return adFromId; }
    public void setAdFromId(String adFromId) { this.adFromId = adFromId; }
    public String getAdAppName() { return adAppName; }
    public void setAdAppName(String adAppName) { this.adAppName = adAppName; }
    public String getAdAppPackageName() { return adAppPackageName; }
    public void setAdAppPackageName(String adAppPackageName) { this.adAppPackageName = adAppPackageName; }
    public String getAdAppDeveloperName() { return adAppDeveloperName; }
    public void setAdAppDeveloperName(String adAppDeveloperName) { this.adAppDeveloperName = adAppDeveloperName; }
    public String getAdReflectionAbnormalClassName() { return adReflectionAbnormalClassName; }
    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) { this.adReflectionAbnormalClassName = adReflectionAbnormalClassName; }
    public String getAdvertiser() { return advertiser; }
    public void setAdvertiser(String advertiser) { this.advertiser = advertiser; }
    public String getAdTitle() { return adTitle; }
    public void setAdTitle(String adTitle) { this.adTitle = adTitle; }
    public String getAdDesc() { return adDesc; }
    public void setAdDesc(String adDesc) { this.adDesc = adDesc; }
    public String getAdStyleName() { return adStyleName; }
    public void setAdStyleName(String adStyleName) { this.adStyleName = adStyleName; }
    public String getAdSdkVersionName() { return adSdkVersionName; }
    public void setAdSdkVersionName(String adSdkVersionName) { this.adSdkVersionName = adSdkVersionName; }
    public String getFillAdpos() { return fillAdpos; }
    public void setFillAdpos(String fillAdpos) { this.fillAdpos = fillAdpos; }
    public String getCsjRequestId() { return csjRequestId; }
    public void setCsjRequestId(String csjRequestId) { this.csjRequestId = csjRequestId; }
    public String getPlacementRequestId() { return placementRequestId; }
    public void setPlacementRequestId(String placementRequestId) { this.placementRequestId = placementRequestId; }
    public String getFetchLocalStgReason() { return fetchLocalStgReason; }
    public void setFetchLocalStgReason(String fetchLocalStgReason) { this.fetchLocalStgReason = fetchLocalStgReason; }
    public String getCachePlacementId() { return cachePlacementId; }
    public void setCachePlacementId(String cachePlacementId) { this.cachePlacementId = cachePlacementId; }
    public String getCacheSourceId() { return cacheSourceId; }
    public void setCacheSourceId(String cacheSourceId) { this.cacheSourceId = cacheSourceId; }
    public String getCurrentPlacementId() { return currentPlacementId; }
    public void setCurrentPlacementId(String currentPlacementId) { this.currentPlacementId = currentPlacementId; }
    public String getCurrentSourceId() { return currentSourceId; }
    public void setCurrentSourceId(String currentSourceId) { this.currentSourceId = currentSourceId; }
    public String getLimitStg() { return limitStg; }
    public void setLimitStg(String limitStg) { this.limitStg = limitStg; }
    public String getPredictEcpm() { return predictEcpm; }
    public void setPredictEcpm(String predictEcpm) { this.predictEcpm = predictEcpm; }
    public String getPredictId() { return predictId; }
    public void setPredictId(String predictId) { this.predictId = predictId; }
    public String getBidRange() { return bidRange; }
    public void setBidRange(String bidRange) { this.bidRange = bidRange; }
    public String getWtfRange() { return wtfRange; }
    public void setWtfRange(String wtfRange) { this.wtfRange = wtfRange; }
    public String getBidSourceId() { return bidSourceId; }
    public void setBidSourceId(String bidSourceId) { this.bidSourceId = bidSourceId; }
    public String getAutoStrategyVersion() { return autoStrategyVersion; }
    public void setAutoStrategyVersion(String autoStrategyVersion) { this.autoStrategyVersion = autoStrategyVersion; }
    public String getBidType() { return bidType; }
    public void setBidType(String bidType) { this.bidType = bidType; }
    public String getCachePoolStrWhenAdShow() { return cachePoolStrWhenAdShow; }
    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) { this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow; }
    public String getAdpoolAdposId() { return adpoolAdposId; }
    public void setAdpoolAdposId(String adpoolAdposId) { this.adpoolAdposId = adpoolAdposId; }
    public String getConfigResultMessage() { return configResultMessage; }
    public void setConfigResultMessage(String configResultMessage) { this.configResultMessage = configResultMessage; }
    public int getAdPositionType() { return adPositionType; }
    public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    public int getAdStyle() { return adStyle; }
    public void setAdStyle(int adStyle) { this.adStyle = adStyle; }
    public int getAdMode() { return adMode; }
    public void setAdMode(int adMode) { this.adMode = adMode; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public int getLoadMode() { return loadMode; }
    public void setLoadMode(int loadMode) { this.loadMode = loadMode; }
    public int getFillType() { return fillType; }
    public void setFillType(int fillType) { this.fillType = fillType; }
    public int getFillCount() { return fillCount; }
    public void setFillCount(int fillCount) { this.fillCount = fillCount; }
    public int getUnitRequestNum() { return unitRequestNum; }
    public void setUnitRequestNum(int unitRequestNum) { this.unitRequestNum = unitRequestNum; }
    public int getUnitRequestType() { return unitRequestType; }
    public void setUnitRequestType(int unitRequestType) { this.unitRequestType = unitRequestType; }
    /**
     * Both limits are ints; the setter truncates nothing, since it takes an int and stores it as
     * is.
     */
    public int getShowLimit() { return showLimit; }
    public void setShowLimit(int showLimit) { this.showLimit = showLimit; }
    public int getEcpmLimit() { return ecpmLimit; }
    public void setEcpmLimit(int ecpmLimit) { this.ecpmLimit = ecpmLimit; }
    public int getAdSdkVersionCode() { return adSdkVersionCode; }
    public void setAdSdkVersionCode(int adSdkVersionCode) { this.adSdkVersionCode = adSdkVersionCode; }
    public int getCachePlacementPriority() { return cachePlacementPriority; }
    public void setCachePlacementPriority(int cachePlacementPriority) { this.cachePlacementPriority = cachePlacementPriority; }
    public int getCurrentPlacementPriority() { return currentPlacementPriority; }
    public void setCurrentPlacementPriority(int currentPlacementPriority) { this.currentPlacementPriority = currentPlacementPriority; }
    public int getLimitType() { return limitType; }
    public void setLimitType(int limitType) { this.limitType = limitType; }
    public int getPreloadType() { return preloadType; }
    public void setPreloadType(int preloadType) { this.preloadType = preloadType; }
    public int getConfigWtfFillCount() { return configWtfFillCount; }
    public void setConfigWtfFillCount(int configWtfFillCount) { this.configWtfFillCount = configWtfFillCount; }
    public int getBidLevel() { return bidLevel; }
    public void setBidLevel(int bidLevel) { this.bidLevel = bidLevel; }
    public int getWtfLevel() { return wtfLevel; }
    public void setWtfLevel(int wtfLevel) { this.wtfLevel = wtfLevel; }
    public int getAutoConfigWtfCount() { return autoConfigWtfCount; }
    public void setAutoConfigWtfCount(int autoConfigWtfCount) { this.autoConfigWtfCount = autoConfigWtfCount; }
    public int getAutoStrategyType() { return autoStrategyType; }
    public void setAutoStrategyType(int autoStrategyType) { this.autoStrategyType = autoStrategyType; }
    public int getImpressionType() { return impressionType; }
    public void setImpressionType(int impressionType) { this.impressionType = impressionType; }
    public int getImpressionOrder() { return impressionOrder; }
    public void setImpressionOrder(int impressionOrder) { this.impressionOrder = impressionOrder; }
    public int getTodayImpTimes() { return todayImpTimes; }
    public void setTodayImpTimes(int todayImpTimes) { this.todayImpTimes = todayImpTimes; }
    public int getTotalImpTimes() { return totalImpTimes; }
    public void setTotalImpTimes(int totalImpTimes) { this.totalImpTimes = totalImpTimes; }
    public int getConfigResultCode() { return configResultCode; }
    public void setConfigResultCode(int configResultCode) { this.configResultCode = configResultCode; }
    public int getTargetAdWorkerHashCode() { return targetAdWorkerHashCode; }
    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) { this.targetAdWorkerHashCode = targetAdWorkerHashCode; }
    /**
     * Setting start and finish times leaves adRequestTake unchanged.
     */
    public long getStartRequestTime() { return startRequestTime; }
    public void setStartRequestTime(long startRequestTime) { this.startRequestTime = startRequestTime; }
    public long getFinishRequestTime() { return finishRequestTime; }
    public void setFinishRequestTime(long finishRequestTime) { this.finishRequestTime = finishRequestTime; }
    public long getAdRequestTake() { return adRequestTake; }
    public void setAdRequestTake(long adRequestTake) { this.adRequestTake = adRequestTake; }
    public long getS2SRequestPriceTake() { return s2SRequestPriceTake; }
    public void setS2SRequestPriceTake(long s2SRequestPriceTake) { this.s2SRequestPriceTake = s2SRequestPriceTake; }
    public long getS2SRequestMaterialTake() { return s2SRequestMaterialTake; }
    public void setS2SRequestMaterialTake(long s2SRequestMaterialTake) { this.s2SRequestMaterialTake = s2SRequestMaterialTake; }
    public long getAdClickTake() { return adClickTake; }
    public void setAdClickTake(long adClickTake) { this.adClickTake = adClickTake; }
    public long getAdCloseTake() { return adCloseTake; }
    public void setAdCloseTake(long adCloseTake) { this.adCloseTake = adCloseTake; }
    public long getAdImpressionTake() { return adImpressionTake; }
    public void setAdImpressionTake(long adImpressionTake) { this.adImpressionTake = adImpressionTake; }
    public long getAdImpressingTake() { return adImpressingTake; }
    public void setAdImpressingTake(long adImpressingTake) { this.adImpressingTake = adImpressingTake; }
    public long getAdRewardTake() { return adRewardTake; }
    public void setAdRewardTake(long adRewardTake) { this.adRewardTake = adRewardTake; }
    public long getAdRewardCloseTake() { return adRewardCloseTake; }
    public void setAdRewardCloseTake(long adRewardCloseTake) { this.adRewardCloseTake = adRewardCloseTake; }
    public long getCacheTake() { return cacheTake; }
    public void setCacheTake(long cacheTake) { this.cacheTake = cacheTake; }
    /**
     * Returns -1 until setStratifyBestWaiting is called.
     */
    public long getStratifyBestWaiting() { return stratifyBestWaiting; }
    public void setStratifyBestWaiting(long stratifyBestWaiting) { this.stratifyBestWaiting = stratifyBestWaiting; }
    public double getTrueEcpm() { return trueEcpm; }
    public void setTrueEcpm(double trueEcpm) { this.trueEcpm = trueEcpm; }
    public double getAdEcpm() { return adEcpm; }
    public void setAdEcpm(double adEcpm) { this.adEcpm = adEcpm; }
    public double getAdEcpmReveal() { return adEcpmReveal; }
    public void setAdEcpmReveal(double adEcpmReveal) { this.adEcpmReveal = adEcpmReveal; }
    /**
     * These three getters return -1.0 until their setters are called.
     */
    public double getCachePlacementEcpm() { return cachePlacementEcpm; }
    public void setCachePlacementEcpm(double cachePlacementEcpm) { this.cachePlacementEcpm = cachePlacementEcpm; }
    public double getCurrentPlacementEcpm() { return currentPlacementEcpm; }
    public void setCurrentPlacementEcpm(double currentPlacementEcpm) { this.currentPlacementEcpm = currentPlacementEcpm; }
    public double getAdPoolCachePlacementEcpm() { return adPoolCachePlacementEcpm; }
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) { this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm; }
    /**
     * Returns -1.0 until setBidPrice is called.
     */
    public double getBidPrice() { return bidPrice; }
    public void setBidPrice(double bidPrice) { this.bidPrice = bidPrice; }
    /**
     * May return null; assigning the result to a double without a null check throws.
     */
    public Double getCachePrice() { return cachePrice; }
    public void setCachePrice(Double cachePrice) { this.cachePrice = cachePrice; }
    public Double getPromotionPrdEcpm() { return promotionPrdEcpm; }
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) { this.promotionPrdEcpm = promotionPrdEcpm; }
    /**
     * These getters return Boolean and may return null.
     */
    public Boolean getHasAutoConfig() { return hasAutoConfig; }
    public void setHasAutoConfig(Boolean hasAutoConfig) { this.hasAutoConfig = hasAutoConfig; }
    /**
     * The accessors keep the field's spelling, getIsCilckSame and setIsCilckSame.
     */
    public Boolean getIsCilckSame() { return isCilckSame; }
    public void setIsCilckSame(Boolean isCilckSame) { this.isCilckSame = isCilckSame; }
    public Boolean getIsShowWithView() { return isShowWithView; }
    public void setIsShowWithView(Boolean isShowWithView) { this.isShowWithView = isShowWithView; }
    public Boolean getIsSameResource() { return isSameResource; }
    public void setIsSameResource(Boolean isSameResource) { this.isSameResource = isSameResource; }
    /**
     * Returns the stored list itself, which may be null if never set.
     */
    public List<String> getLimitAdId() { return limitAdId; }
    public void setLimitAdId(List<String> limitAdId) { this.limitAdId = limitAdId; }
    public List<String> getLimitPlatform() { return limitPlatform; }
    public void setLimitPlatform(List<String> limitPlatform) { this.limitPlatform = limitPlatform; }
    /**
     * Returns the stored JSONObject, or null if never set.
     */
    public JSONObject getEventDataJsonObject() { return eventDataJsonObject; }
    public void setEventDataJsonObject(JSONObject eventDataJsonObject) { this.eventDataJsonObject = eventDataJsonObject; }
    /**
     * Boolean accessors use the is prefix and return false until set.
     */
    public boolean isInstall() { return install; }
    public void setInstall(boolean install) { this.install = install; }
    public boolean isOpenShare() { return openShare; }
    public void setOpenShare(boolean openShare) { this.openShare = openShare; }
    public boolean isPredict() { return predict; }
    public void setPredict(boolean predict) { this.predict = predict; }
    public boolean isSingleAdOpenShare() { return singleAdOpenShare; }
    public void setSingleAdOpenShare(boolean singleAdOpenShare) { this.singleAdOpenShare = singleAdOpenShare; }
    public boolean isSourceRequestUpload() { return sourceRequestUpload; }
    public void setSourceRequestUpload(boolean sourceRequestUpload) { this.sourceRequestUpload = sourceRequestUpload; }
    /**
     * Last of the plain accessors; like the others, it stores the value as given.
     */
    public boolean isUseLocalStg() { return useLocalStg; }
    public void setUseLocalStg(boolean useLocalStg) { this.useLocalStg = useLocalStg; }
}
