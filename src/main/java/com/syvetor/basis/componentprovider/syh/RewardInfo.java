package com.syvetor.basis.componentprovider.syh;

/** The user's reward videos so far: how many were watched, and the prices (ecpm) of the recent ones. */
public class RewardInfo {
    public long videoTimes;
    public String ecpmHistory;
}
