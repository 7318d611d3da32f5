/*
 * Keeps the signed-in user's UserInfo and UserProfile in memory and mirrors each into MMKV under a
 * key suffixed with the current host's hashCode, so each backend environment keeps its own cached
 * copy. fetchUserInfo and fetchUserProfile send requests through AccountApi, parse one field of
 * the reply with fastjson, store the result through the private setters and post the callback
 * through MainThreadExecutor. The getters read MMKV only while the in-memory field is null. Login
 * flows are passed on to AccountLoginManager, and the IUserService methods are built on
 * getUserInfo and fetchUserInfo; device tokens are kept in the app's SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.Providers;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.componentprovider.account.UserInfoCallback;
import com.syvetor.basis.componentprovider.account.UserProfile;
import com.syvetor.basis.componentprovider.account.UserProfileCallback;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AnalyticsUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

/**
 * 账号管理类，封装登录和用户信息相关能力
 */
public class AccountManager implements Providers.AccountProvider, IUserService {

    /**
     * Volatile so that the double-checked read in getInstance never sees a partly built manager
     * published by another thread.
     */
    private static volatile AccountManager instance;

    /**
     * Null until a fetch succeeds or getUserInfo loads it from MMKV.
     */
    private UserInfo userInfo;
    private UserProfile userProfile;
    /**
     * Resolved once, when the singleton is built.
     */
    private final IPushService pushService = ComponentHub.instance.providers().pushService();

    // 单例模式，禁止外部实例化
    private AccountManager() {
    }

    /**
     * 获取单例实例
     *
     * @return AccountManager 实例
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清理单例实例
     */
    public static synchronized void clearInstance() {
        // After clearing, the next getInstance builds a new manager with empty in-memory caches,
        // so its getters reload from MMKV; callers still holding the old reference keep using it.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo(final UserInfoCallback callback) {
        try {
            AccountApi.getInstance().postUserInfo(object -> {
                // The reply is a JSON object with the user data in one string field; a null parse
                // result, for example when the field is missing and optString yields an empty
                // string, takes the error branch instead of being cached.
                UserInfo userInfo = JSON.parseObject(
                        object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        UserInfo.class);
                if (userInfo == null) {
                    if (callback != null) {
                        MainThreadExecutor.postOnMain(() -> callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{})), false);
                    }
                } else {
                    // Cached before the callback is posted, so code the callback runs sees the new
                    // value through getUserInfo.
                    setUserInfo(userInfo);
                    if (callback != null) {
                        MainThreadExecutor.postOnMain(() -> notifyUserInfo(callback, userInfo), false);
                    }
                }
            }, (error) -> {
                if (callback != null) {
                    MainThreadExecutor.postOnMain(() -> callback.onError(error.getMessage()), false);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building the request reach the callback directly on the
            // calling thread, not through postOnMain as the listener paths do.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取用户基本信息
     */
    public void fetchUserProfile(final UserProfileCallback callback) {
        try {
            AccountApi.getInstance().postSession(object -> {
                UserProfile userProfile = JSON.parseObject(
                        object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        UserProfile.class);
                if (userProfile == null) {
                    if (callback != null) {
                        MainThreadExecutor.postOnMain(() -> callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{})), false);
                    }
                } else {
                    // Cached before notifying, matching fetchUserInfo.
                    setUserProfile(userProfile);
                    if (callback != null) {
                        MainThreadExecutor.postOnMain(() -> notifyProfile(callback, userProfile), false);
                    }
                }
            }, (error) -> {
                if (callback != null) {
                    MainThreadExecutor.postOnMain(() -> callback.onError(error.getMessage()), false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 处理登录流程
     *
     * @param context  上下文
     * @param listener 登录结果监听器
     */
    public void startAuth(Context context, Listener listener) {
        // Each result, error and finish call is forwarded to the caller's listener unchanged;
        // listener is used without a null check, so it must not be null.
        AccountLoginManager.getInstance().loginWeChat(context, new Listener() {
            @Override
            public void onResult(AuthRequest authRequest) {
                listener.onResult(authRequest);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }

    /**
     * 处理支付宝登录流程
     *
     * @param context  上下文
     * @param callback 支付宝登录动作回调
     */
    public void startAlipayAuth(Context context, AlipayAuthCallback callback) {
        // Forwards to the caller's callback in the same way as startAuth, and callback must
        // likewise be non-null.
        AccountLoginManager.getInstance().loginAlipay(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                callback.onSuccess(alipayAuthBean);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /**
     * 清除会话
     */
    private void clearSession() {
        // Analytics identity is reset first, then the account component's session is cleared.
        AnalyticsUtils.reset();
        // 清除账号组件中的会话
        ComponentHub.instance.providers().accounts().clearSession();
    }

    /**
     * 读取已保存的设备令牌，为空时延迟 2 秒再读取一次
     */
    public void loadStoredDeviceId() {
        try {
            String token = ActivityHelper.prefs(AppContext.getContext())
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);

            // When no token is stored yet, the key is read once more after 2000 ms and whatever
            // comes back, null included, is passed to onMessage; there is no further retry.
            if (TextUtils.isEmpty(token)) {
                MainThreadExecutor.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String storedToken = ActivityHelper.prefs(AppContext.getContext())
                                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
                        onMessage(storedToken);
                    }
                }, 2000L);
            } else {
                onMessage(token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设备令牌回调，默认空实现
     */
    public void onMessage(String data) {}

    /**
     * 保存设备令牌
     */
    public void saveDeviceToken(String token) {
        // Null is ignored, but an empty string still reaches the save below; it only skips the
        // tracking step.
        if (token == null) {
            return;
        }
        // The new token is compared with the identity provider's device id, not with the value
        // stored in preferences.
        String oldToken = ComponentHub.instance.providers().identity().deviceId();
        if (!TextUtils.isEmpty(token)) {
            if (!token.equals(oldToken)) {
                try {
                    JSONObject data = new JSONObject();
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                    // Tracking failures are caught here so the token is still saved below.
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        SharedPreferences.Editor editor = ActivityHelper.editor(AppContext.getContext());
        editor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        // apply writes asynchronously, so a read right after this call may come from the in-memory
        // preferences before the disk write finishes.
        editor.apply();
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            String url = NetConfig.getHost(DebugUtils.getEnv());
            // Key is a decoded prefix followed by the host's hashCode; for a host whose hashCode
            // is -123 the suffix is "-123". If nothing is stored, userInfo stays null and MMKV is
            // read again on the next call.
            userInfo = JSON.parseObject(MmkvHelper.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + url.hashCode(), null), UserInfo.class);
        }
        return userInfo;
    }

    /** The signed-in user's id, or null before the backend has told who the user is. */
    @Override
    public String getUserCode() {
        UserInfo info = getUserInfo();
        // Returns null while no UserInfo is cached or stored for the current host.
        return info == null ? null : info.userId;
    }

    /** The device's CDID, as the device provider holds it. */
    public String getCdid() {
        return ComponentHub.INSTANCE.getProviders().getDeviceProvider().getMdidInfo().getCdid();
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        UserInfo info = getUserInfo();
        // The result carries only the user id taken from the cached UserInfo.
        return info == null ? null : new WxUserLoginResult(info.userId);
    }

    /** Signs the device's user in: asks the backend who the user is ({@link #fetchUserInfo}). */
    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        fetchUserInfo(new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo info) {
                // fetchUserInfo calls onSuccess only with a non-null parse result, so info.userId
                // cannot be read from null here.
                listener.onResponse(new WxUserLoginResult(info.userId));
            }

            @Override
            public void onError(String message) {
                // The error text is wrapped in a new VolleyError, with no network response
                // attached.
                errorListener.onErrorResponse(new VolleyError(message));
            }
        });
    }

    @Override
    public boolean hasBindWxInfo() {
        UserInfo info = getUserInfo();
        // False when no UserInfo is cached or stored, as well as when the flag is false.
        return info != null && info.bindWx;
    }

    @Override
    public boolean hasBindAliInfo() {
        UserInfo info = getUserInfo();
        return info != null && info.bindAli;
    }

    /**
     * 设置用户信息
     */
    private void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Analytics identity is set to the new user id before the data is persisted.
        AnalyticsUtils.identify(userInfo.userId);
        MMKV mmkv = MmkvHelper.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = JSON.toJSON(userInfo).toString();
        String url = NetConfig.getHost(DebugUtils.getEnv());
        // Uses the same prefix and host-hash key that getUserInfo reads, so a later read after
        // clearInstance finds this copy.
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + url.hashCode(), json);
    }

    /**
     * 获取用户基本信息
     */
    public UserProfile getUserProfile() {
        if (userProfile == null) {
            String url = NetConfig.getHost(DebugUtils.getEnv());
            // Same lazy load and host-hash key scheme as getUserInfo, but for UserProfile.
            userProfile = JSON.parseObject(MmkvHelper.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + url.hashCode(), null), UserProfile.class);
        }
        return userProfile;
    }

    /**
     * 设置用户基本信息
     */
    private void setUserProfile(UserProfile userProfile) {
        // Unlike setUserInfo, this does not update the analytics identity.
        this.userProfile = userProfile;
        MMKV mmkv = MmkvHelper.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = JSON.toJSON(this.userProfile).toString();
        String url = NetConfig.getHost(DebugUtils.getEnv());
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + url.hashCode(), json);
    }

    // ==================== 辅助方法（通知回调） ====================

    private static void notifyUserInfo(UserInfoCallback cb, UserInfo userInfo) {
        // Invoked inside the Runnable posted to MainThreadExecutor, so the callback runs wherever
        // that executor runs it rather than on the response thread.
        cb.onSuccess(userInfo);
    }

    private static void notifyProfile(UserProfileCallback cb, UserProfile profile) {
        cb.onSuccess(profile);
    }

}
