/*
 * Receives the result of a user-info request: the user, or an error message.
 */
package com.syvetor.basis.componentprovider.account;

public interface UserInfoCallback {
    void onSuccess(UserInfo userInfo);

    void onError(String message);
}
