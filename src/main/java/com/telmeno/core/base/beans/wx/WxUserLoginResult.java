package com.telmeno.core.base.beans.wx;

/** The user the backend signed in. */
public class WxUserLoginResult {
    private final String userId;
    /** Where the backend saw the user last: city and IP; null until it tells. */
    private String currentCity;
    private String currentIp;

    public WxUserLoginResult(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }
}
