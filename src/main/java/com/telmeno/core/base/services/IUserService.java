package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import unnamed.DeviceIds;

/** The app's user service as the ad core sees it. */
public interface IUserService {
    /** The signed-in user, or null. */
    WxUserLoginResult getWxUserInfo();

    /** Signs the device's user in with the backend. */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** When the user was attributed to the app: its first install on this device. */
    default long getUserAttributionTime() {
        return DeviceIds.getFirstInstallTime(AppContext.getContext());
    }
}
