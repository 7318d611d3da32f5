package com.telmeno.core.adcore.core;

import com.syvetor.basis.componentprovider.ComponentHub;

/** What the host app tells the ad core at init. */
public class AdParams {
    private String channelName;
    private Class<?> runnableQueueClass;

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
}
