package com.telmeno.core.adcore.core;

import com.syvetor.basis.componentprovider.ComponentHub;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

/** What the host app tells the ad core at init. */
public class AdParams {
    private String channelName;
    private Class<?> runnableQueueClass;
    private String userId;
    private String oaid;
    private String baiduAppSid;
    private boolean installTrackEnabled = true;
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;

    /** The app id the host app launched the ad SDK with. */
    public String getAppId() {
        return ComponentHub.INSTANCE.getProviders().getLaunchProvider().getPrimaryProperty();
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /** The host's task queue class (a unnamed.RunnableQueue), made on first use; null for none. */
    public Class<?> getRunnableQueueClass() {
        return runnableQueueClass;
    }

    public void setRunnableQueueClass(Class<?> runnableQueueClass) {
        this.runnableQueueClass = runnableQueueClass;
    }

    /** The user id ad networks put into their reward callbacks. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public void setBaiduAppSid(String baiduAppSid) {
        this.baiduAppSid = baiduAppSid;
    }

    /** Whether downloads started from ads are followed until the app is installed. */
    public boolean isInstallTrackEnabled() {
        return installTrackEnabled;
    }

    public void setInstallTrackEnabled(boolean installTrackEnabled) {
        this.installTrackEnabled = installTrackEnabled;
    }

    /** The host app's own statistics class, which some ad events are handed to; null for none. */
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public void setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
    }

    /** Whether firebase logging is on, which keeps the SDK's logs in a file too: in debug mode. */
    public boolean isFirebaseEnable() {
        return AdConfig.isDebugMode();
    }
}
