/*
 * A process-wide singleton that serves Alipay and WeChat login and logout requests by handing them
 * to AlipayAuthHelper and WeChatAuthHelper. Each entry point first resolves an Activity: the one
 * behind the given Context, or else the top of ActivityStackManager's stack. If no Activity can be
 * found, it returns without calling the callback. loginWithCallback wraps loginWeChat and turns
 * its error and finish signals into LoginCallback failures.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;

public class AccountLoginManager implements WeChatLoginProvider, LoginProvider, AccountProvider {


    /**
     * The JVM initializes this holder class only on the first getInstance call, so INSTANCE is
     * created once, lazily, and safely across threads.
     */
    private static class SingletonHolder {
        private static final AccountLoginManager INSTANCE = new AccountLoginManager();
    }

    public static AccountLoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private AccountLoginManager() {
    }

    @Override
    public void logoutAlipay(Context context, AlipayAuthCallback alipayAuthCallback) {

    }

    @Override
    public void logoutWeChat(Context context, Listener listener) {
        // A null Context or an unresolvable Activity ends the call silently, and listener gets no
        // signal.
        if (context == null) {
            return;
        }
        Activity target = ActivityUtils.getActivityByContext(context);

        if (target == null) {
            target = ActivityStackManager.getInstance().getTopActivity();
        }
        if (target == null) {
            return;
        }
        WeChatAuthHelper.logoutWeChat(target, listener);
    }

    @Override
    public void loginAlipay(Context context, AlipayAuthCallback alipayAuthCallback) {
        if (context == null) {
            return;
        }
        Activity target = ActivityUtils.getActivityByContext(context);

        if (target == null) {
            target = ActivityStackManager.getInstance().getTopActivity();
        }
        if (target == null) {
            return;
        }
        // The install check runs only after an Activity is found, and alipayAuthCallback is used
        // here without a null check.
        if (!AppContext.isAlipayInstalled()) {
            alipayAuthCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayAuthHelper.loginWithAlipay(target, alipayAuthCallback);
    }

    @Override
    public void loginWeChat(Context context, Listener listener) {
        if (context == null) {
            return;
        }
        Activity target = ActivityUtils.getActivityByContext(context);
        if (target == null) {
            target = ActivityStackManager.getInstance().getTopActivity();
        }
        if (target == null) {
            return;
        }
        // Unlike loginWithCallback, a missing WeChat app is reported through listener.onError
        // rather than ignored.
        if (!AppContext.isWeChatInstalled(target)) {
            listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeChatAuthHelper.loginWithWeChat(target, listener);
    }

    @Override
    public void loginWithCallback(String from, Context context, LoginCallback callback) {
        // If WeChat is not installed, this returns before onLoginStart, so callback hears nothing
        // at all.
        if (!AppContext.isWeChatInstalled(context)) {
            return;
        }
        if (callback != null) {
            callback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
        }
        // Only onError and onFinish reach callback, and both map to onLoginFailure.
        // WeChatAuthHelper sends a user cancel as onFinish. onResult only defers to
        // AuthCallbackAdapter.
        loginWeChat(context, new AuthCallbackAdapter() {
            @Override
            public void onResult(AuthRequest authRequest) {
                super.onResult(authRequest);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (callback != null) {
                    callback.onLoginFailure();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callback != null) {
                    callback.onLoginFailure();
                }
            }
        });
    }

}
