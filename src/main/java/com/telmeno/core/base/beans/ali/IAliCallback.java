/*
 * Hears how an Alipay sign-in ended: the user on success, an error text on failure.
 */
package com.telmeno.core.base.beans.ali;

public interface IAliCallback {
    void onLoginSuccessful(AliLoginResult aliUser);

    void onLoginFailure(String error);
}
