package com.syvetor.basis.componentprovider.account.other;

/** Told when a sign-in starts and when it fails. */
public interface LoginCallback {
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onLoginFailure();
}
