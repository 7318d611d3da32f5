/*
 * Receives the result of a profile request: the profile, or an error message.
 */
package com.syvetor.basis.componentprovider.account;

public interface UserProfileCallback {
    void onSuccess(UserProfile profile);

    void onError(String message);
}
