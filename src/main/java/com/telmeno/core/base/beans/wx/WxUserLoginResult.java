package com.telmeno.core.base.beans.wx;

/** The user the backend signed in. */
public class WxUserLoginResult {
    private final String userId;
    /** Where the user signed in from; the backend's user answer does not carry it, so it stays empty. */
    private String currentIp = "";
    private String currentCity = "";

    public WxUserLoginResult(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }
}
