/*
 * A singleton Volley API client whose public fetch methods each build a URL with
 * NetConfig.buildUrl from a decoded path, getApiUrl() and the debug flag, and all but one build a
 * JSON parameter object and encode it with NetConfig.encodeBody. Each then creates an ApiRequest
 * with caching on, adds it to the inherited requestQueue and returns a RequestHandle for it. The
 * methods share only the singleton, its context and the queue, and need no call order.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseApiClient;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.CacheDirUtils;
import com.syvetor.basis.utils.CryptoUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class GiftApi extends BaseApiClient {

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed client
     * to other threads.
     */
    private static volatile GiftApi instance;

    private GiftApi() {
        super(AppContext.get());
    }

    public static GiftApi getInstance() {
        if (instance == null) {
            synchronized (GiftApi.class) {
                // Checked again inside the lock so two threads that both saw null do not each
                // build a client.
                if (instance == null) {
                    instance = new GiftApi();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        // The base URL comes from a decoded string instead of a literal.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RequestHandle fetchDefault(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The path is the product code from NetConfig placed between two decoded segments.
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{})
                + NetConfig.getProductCode(AppContext.get()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getApiUrl(),
                DebugUtils.isDebug());
        // A null body means this request carries no parameter object, unlike the other fetch
        // methods.
        ApiRequest request = new ApiRequest(url, null, listener, errorListener);
        // Caching is enabled on every request this client queues.
        request.setShouldCache(true);
        requestQueue.add(request);
        // The handle is returned so callers keep a reference to the request already added to the
        // queue.
        return RequestHandle.from(request);
    }

    public RequestHandle fetchWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiUrl(),
                DebugUtils.isDebug());

        JSONObject jsonObject = NetConfig.buildParams(context);
        // Any failure while adding the optional fields is only printed, so the request is still
        // sent with whatever fields were put before the exception.
        try {
            String deviceSessionMd5 = CacheDirUtils.getDeviceSession(context);
            // TextUtils.isEmpty covers both null and "", so no session field is added when the
            // device session is absent.
            if (!TextUtils.isEmpty(deviceSessionMd5)) {
                // The session value is encrypted and sent Base64-encoded
                byte[] enc = CryptoUtils.encrypt(deviceSessionMd5.getBytes(), 3);
                // NO_WRAP keeps the Base64 text on a single line, with no line breaks inside the
                // JSON value.
                String encodedSession = new String(Base64.encode(enc, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedSession);
            }
            String isNewUser = ComponentHub.RequestManager.getInstance().getUserProvider().getUserFlag();
            // With org.json, putting a null flag removes the key instead of storing it.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isNewUser);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getConfigValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest request = new ApiRequest(url, NetConfig.encodeBody(jsonObject, DebugUtils.isDebug()), listener, errorListener);
        request.setShouldCache(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    public RequestHandle fetchPlain(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiUrl(),
                DebugUtils.isDebug());
        // Starts from the common parameters rather than buildParams, and adds nothing further.
        JSONObject params = NetConfig.buildCommonParams(context, false);
        ApiRequest request = new ApiRequest(url, NetConfig.encodeBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setShouldCache(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    public RequestHandle fetchWithValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiUrl(), DebugUtils.isDebug());
        JSONObject params = NetConfig.buildParams(context);
        // Unlike fetchWithDeviceInfo, a JSONException here is not caught and reaches the caller
        // through the throws clause.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ApiRequest request = new ApiRequest(url, NetConfig.encodeBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setShouldCache(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }


    public RequestHandle fetchWithCode(int code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String channel = AppContext.getChannel();
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiUrl(), DebugUtils.isDebug());
        JSONObject params = NetConfig.buildCommonParams(context, false);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        // The int is stored as a JSON number, while the channel is stored as a string.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        ApiRequest request = new ApiRequest(url, NetConfig.encodeBody(params, DebugUtils.isDebug()), listener, errorListener);
        request.setShouldCache(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }
}
