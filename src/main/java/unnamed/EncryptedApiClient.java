/*
 * Sends JSON bodies to one service over Volley. Each body is enriched, encrypted, Base64-encoded
 * and nested inside the base network parameters. Both post variants build the same envelope. post
 * also stamps an event id, while postWithTimeout sets a single-attempt retry policy. Requests go
 * onto the inherited requestQueue, and the caller gets a RequestHandle back.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseApiClient;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.CryptoUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 加密 API 客户端类。
 * 基于 BaseApiClient 构建，请求体经过加密后再 Base64 编码。
 */
public class EncryptedApiClient extends BaseApiClient {

    // ===========================================
    // 单例模式实现
    // ===========================================

    private volatile static EncryptedApiClient instance = null;

    /**
     * 私有构造函数，通过 super() 调用父类构造函数。
     */
    private EncryptedApiClient() {
        // The constructor passes the application context up, and the inherited context and
        // requestQueue come from this.
        super(AppContext.getApplication());
    }

    /**
     * 获取 EncryptedApiClient 的单例实例。
     * 采用双重检查锁定 (Double-Checked Locking) 模式，确保线程安全和高效。
     *
     * @return EncryptedApiClient 实例。
     */
    public static EncryptedApiClient getInstance() {
        // The instance field is volatile, so a thread that sees it as non-null also sees a fully
        // constructed object.
        if (instance == null) {
            // 第一次检查：避免不必要的同步
            synchronized (EncryptedApiClient.class) {
                // 第二次检查：在锁内确认实例未被初始化
                if (instance == null) {
                    // Only one thread can reach this line per class lifetime, because of the
                    // second null check inside the lock.
                    instance = new EncryptedApiClient();
                }
            }
        }
        return instance;
    }

    // ===========================================
    // Override Methods
    // ===========================================

    @Override
    protected String getServicePath() {
        // The inherited host-building logic uses this service path.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 辅助函数：加密消息体。
     * 流程: 补充公共字段 -> 加密 -> Base64.NO_WRAP (编码)
     * @param body 原始 JSONObject
     * @return 加密并 Base64 编码后的字符串
     */
    private String encryptPayload(JSONObject body) {
        // Product id, device id and the current time in milliseconds are written into the caller's
        // own JSONObject, so that object is changed after the call.
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.AppConfig.PRODUCT_ID);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getDeviceId(context));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // The bytes come from String.getBytes() with the platform default charset, and the 3
            // is passed straight through to CryptoUtils.
            byte[] bytes = CryptoUtils.encrypt(body.toString().getBytes(), 3);
            // With NO_WRAP the output has no line breaks, so it can be put into JSON as a single
            // value.
            return new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return body.toString(); // 失败时回退到非加密数据
        }
    }

    /**
     * Exceptions from building the envelope reach the caller, but failures inside encryptPayload
     * do not.
     */
    public RequestHandle post(
            JSONObject body,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {

        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(),
                DebugUtils.isDebug());
        // Base parameters form the outer envelope, and the encrypted body goes in as just one
        // field of it.
        JSONObject postReq = NetConfig.getBaseParams(context);
        int eventId = AppSettings.getInstance().getEventId();
        // The event id is added before encryption, so it ends up inside the ciphertext and not in
        // the envelope.
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
        postReq.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptPayload(body));
        ApiRequest request = new ApiRequest(
                url,
                NetConfig.wrapParams(postReq, DebugUtils.isDebug()),
                listener,
                errorListener
        );
        request.setEnabled(true);

        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * This does the same as post but without the event id, and each request gets a single 5000 ms
     * attempt with no retries.
     */
    public RequestHandle postWithTimeout(
            JSONObject body,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {

        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(),
                DebugUtils.isDebug());
        JSONObject postReq = NetConfig.getBaseParams(context);
        postReq.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptPayload(body));
        ApiRequest request = new ApiRequest(
                url,
                NetConfig.wrapParams(postReq, DebugUtils.isDebug()),
                listener,
                errorListener
        );
        request.setEnabled(true);
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000, // 超时毫秒
                0,    // 重试次数
                0f    // 退避系数
        ));
        requestQueue.add(request);
        return RequestHandle.of(request);
    }
}
