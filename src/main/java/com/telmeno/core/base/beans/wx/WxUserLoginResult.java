package com.telmeno.core.base.beans.wx;

/** The user the backend signed in. */
public class WxUserLoginResult {
    private final String userId;

    public WxUserLoginResult(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
