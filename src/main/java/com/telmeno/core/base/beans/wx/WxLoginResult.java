package com.telmeno.core.base.beans.wx;

/** How a WeChat authorization ended: 0 when the user authorized. */
public class WxLoginResult {
    private final int resultCode;

    public WxLoginResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
