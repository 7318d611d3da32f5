package com.telmeno.core.adcore.core;

/** What the host app tells the ad core at init. */
public class AdParams {
    private String channelName;
    private Class<?> runnableQueueClass;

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
