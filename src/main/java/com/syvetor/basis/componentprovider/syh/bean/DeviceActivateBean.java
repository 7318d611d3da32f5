package com.syvetor.basis.componentprovider.syh.bean;

/** The backend's answer to the device's activation: its record id, app id and sub id. */
public class DeviceActivateBean {
    private long id;
    private String appId;
    private String subId;

    public long getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public String getSubId() {
        return subId;
    }
}
