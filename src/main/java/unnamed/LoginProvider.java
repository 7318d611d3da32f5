/*
 * Starts a login, naming where it was asked from, and reports to the callback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public interface LoginProvider {
    void loginWithCallback(String from, Context context, LoginCallback callback);
}
