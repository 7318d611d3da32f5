package com.telmeno.core.deviceActivate;

/** The device's activation as the SDK knows it: the organic judgement, the activity channel and the winning idea. */
public class DeviceActivateBean extends PrejudgeNatureBean {
    public String activityChannel;
    public String winningIdea;
}
