/*
 * Hears a WeChat sign-in: the raw SDK response, the authorization result, and the user the backend
 * signed in.
 */
package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWxCallback {
    void onResp(BaseResp baseResp);

    void onWxLoginAuthorizeResult(WxLoginResult result);

    void loginCallback(WxUserLoginResult wxUserLoginResult);
}
