/*
 * Builds, signs and queues JSON POST requests for account operations through one process-wide
 * client. Every request method follows the same path: it builds the URL for the current DebugUtils
 * environment, starts from NetConfig.createBaseParams(pushService), adds its own fields, passes
 * the map through NetConfig.signParams, wraps it in an ApiRequest marked as needing auth, adds it
 * to the inherited requestQueue and returns a RequestHandle. The first five methods join a decoded
 * base with getApiPath(), and the last three join the environment host, a decoded path and
 * getAuthToken(). Results reach the caller only through the Volley listeners passed in.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseApiClient;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * pushService and requestQueue are not declared here, so the request methods rely on BaseApiClient
 * having set them up in its constructor.
 */
public class AccountApi extends BaseApiClient {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AccountApi instance;

    /**
     * Binds the client to the application Context from AppContext rather than to any Activity, so
     * holding the singleton does not keep a screen alive.
     */
    protected AccountApi() {
        super(AppContext.getContext());
    }

    /**
     * Synchronized on the class so that two threads calling at once cannot both see null and build
     * two clients with separate queues.
     */
    public static synchronized AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        // Decoded again on every call rather than cached in a field.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Joined to a decoded base by the first five request methods; the host-based methods further
     * down do not use it.
     */
    protected String getApiPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // ==================== 账号相关方法 ====================

    /**
     * 登录授权-微信
     *
     * @param authRequest   授权请求数据
     * @param listener      成功响应监听器
     * @param errorListener 错误响应监听器
     * @return RequestHandle 请求句柄
     */
    public RequestHandle postAccountData(AuthRequest authRequest,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) throws Exception {
        // The environment is read when the request is built, so switching environments affects
        // only requests made afterwards, not ones already queued.
        String requestUrl = NetConfig.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugUtils.getEnv());

        // Base parameters go in first, so a method field put under the same key as a base
        // parameter would replace it, since JSONObject.put overwrites.
        JSONObject params = NetConfig.createBaseParams(pushService);
        // The seven AuthRequest fields are copied as they are; org.json's put removes the key when
        // the value is null, so a null field is simply absent from the request.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authRequest.code);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authRequest.state);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authRequest.phone);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authRequest.token);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authRequest.nickname);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authRequest.avatar);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authRequest.type);

        // Signing happens after the last put so that the map being signed is the one that gets
        // sent; the signed map replaces params.
        params = NetConfig.signParams(params, DebugUtils.getEnv());

        ApiRequest request = new ApiRequest(requestUrl, params, listener, errorListener);
        // Every request in this class is marked as needing auth.
        request.setRequireAuth(true);
        // Queuing is asynchronous: the method returns before either listener can run.
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * 仅携带基础参数的请求
     *
     * @param listener      成功响应监听器
     * @param errorListener 错误响应监听器
     * @return RequestHandle 请求句柄
     */
    public RequestHandle postCommonRequest(Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) throws Exception {
        String requestUrl = NetConfig.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugUtils.getEnv());

        // Sends only the base parameters plus the signature, with no caller fields.
        JSONObject params = NetConfig.createBaseParams(pushService);
        params = NetConfig.signParams(params, DebugUtils.getEnv());

        ApiRequest request = new ApiRequest(requestUrl, params, listener, errorListener);
        request.setRequireAuth(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * 支付宝登录授权
     *
     * @param alipayAuthBean 授权请求数据
     * @param listener       成功响应监听器
     * @param errorListener  错误响应监听器
     * @return RequestHandle 请求句柄
     */
    public RequestHandle postAlipayAuth(AlipayAuthBean alipayAuthBean,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) throws Exception {
        String requestUrl = NetConfig.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugUtils.getEnv());

        JSONObject params = NetConfig.createBaseParams(pushService);
        // Only the two Alipay ids from the bean are sent; any other fields it holds are ignored.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliUserId);

        params = NetConfig.signParams(params, DebugUtils.getEnv());

        ApiRequest request = new ApiRequest(requestUrl, params, listener, errorListener);
        request.setRequireAuth(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * 请求用户基本信息
     *
     * @param listener      成功响应监听器
     * @param errorListener 错误响应监听器
     * @return RequestHandle 请求句柄
     */
    public RequestHandle postSession(Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) throws Exception {
        String requestUrl = NetConfig.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugUtils.getEnv());

        // Same parameter set as postCommonRequest; only the decoded base of the URL differs.
        JSONObject params = NetConfig.createBaseParams(pushService);
        params = NetConfig.signParams(params, DebugUtils.getEnv());

        ApiRequest request = new ApiRequest(requestUrl, params, listener, errorListener);
        request.setRequireAuth(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * 仅提交令牌字段
     *
     * @param authRequest   授权请求数据
     * @param listener      成功响应监听器
     * @param errorListener 错误响应监听器
     * @return RequestHandle 请求句柄
     * @throws Exception 组装参数失败时抛出
     */
    public RequestHandle postSingleField(AuthRequest authRequest,
                                        Response.Listener<JSONObject> listener,
                                        Response.ErrorListener errorListener) throws Exception {
        String requestUrl = NetConfig.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(),
                DebugUtils.getEnv());

        JSONObject params = NetConfig.createBaseParams(pushService);
        // Only the token is taken from authRequest; its other fields are ignored here, unlike in
        // postAccountData.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authRequest.token);
        params = NetConfig.signParams(params, DebugUtils.getEnv());

        ApiRequest request = new ApiRequest(requestUrl, params, listener, errorListener);
        request.setRequireAuth(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * 请求用户信息，附带版本号、设备ID与渠道号
     *
     * @param listener      成功响应监听器
     * @param errorListener 错误响应监听器
     * @return RequestHandle 请求句柄
     */
    public RequestHandle postUserInfo(Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) throws Exception {
        // Uses the four-argument buildUrl form: the environment host, a decoded path and the
        // current auth token, which is read at call time, so a token set after this call is not
        // seen by this request.
        String requestUrl = NetConfig.buildUrl(
                NetConfig.getHost(DebugUtils.getEnv()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getAuthToken(),
                DebugUtils.getEnv());

        JSONObject params = NetConfig.createBaseParams(pushService);

        // 获取版本号
        int versionCode = AppSettings.getInstance().getVersionCode();
        // The version code is sent only when positive, so an unset or zero code leaves the key out
        // instead of sending 0.
        if (versionCode > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
        }

        // 设备ID
        String deviceId = ComponentHub.instance.providers().identity().deviceId();
        // A null or empty device id is left out rather than sent as an empty value.
        if (!TextUtils.isEmpty(deviceId)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        }
        // 渠道号
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getChannel());

        params = NetConfig.signParams(params, DebugUtils.getEnv());

        ApiRequest request = new ApiRequest(requestUrl, params, listener, errorListener);
        request.setRequireAuth(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * 向当前环境主机发送仅携带基础参数的请求
     *
     * @param listener      成功响应监听器
     * @param errorListener 错误响应监听器
     * @return RequestHandle 请求句柄
     */
    public RequestHandle postHostCommonRequest(Response.Listener<JSONObject> listener,
                                               Response.ErrorListener errorListener) throws Exception {
        String requestUrl = NetConfig.buildUrl(
                NetConfig.getHost(DebugUtils.getEnv()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getAuthToken(),
                DebugUtils.getEnv());

        // Same host-based URL as postUserInfo, but only base parameters are sent.
        JSONObject params = NetConfig.createBaseParams(pushService);
        params = NetConfig.signParams(params, DebugUtils.getEnv());

        ApiRequest request = new ApiRequest(requestUrl, params, listener, errorListener);
        request.setRequireAuth(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * 携带一个整数参数的请求
     *
     * @param value         整数参数
     * @param listener      成功响应监听器
     * @param errorListener 错误响应监听器
     * @return RequestHandle 请求句柄
     */
    public RequestHandle postIntParam(int value,
                                      Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) throws Exception {
        String requestUrl = NetConfig.buildUrl(
                NetConfig.getHost(DebugUtils.getEnv()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getAuthToken(),
                DebugUtils.getEnv());

        JSONObject params = NetConfig.createBaseParams(pushService);
        // The int is sent as a JSON number exactly as given, with no range check, so 0 and
        // negative values pass through.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        params = NetConfig.signParams(params, DebugUtils.getEnv());

        ApiRequest request = new ApiRequest(requestUrl, params, listener, errorListener);
        request.setRequireAuth(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }
}
