package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/** The app's user service as the ad core sees it. */
public interface IUserService {
    /** The signed-in user, or null. */
    WxUserLoginResult getWxUserInfo();

    /** Signs the device's user in with the backend. */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();
}
