package com.syvetor.basis.net;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.CacheDirUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.telmeno.core.base.net.UrlBuilder;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The network layer's settings: the backend host (a setting, switched by the debug host switch), the
 * base params every request carries, the signing of a body and the device id.
 */
public final class NetConfig {
    private static final String KEY_DEVICE_ID = "net_device_id";
    private static final String KEY_HOST = "net_host";
    private static String deviceId;

    private NetConfig() {
    }

    /** The Android id, or a random id kept in the app's prefs where the system gives none. */
    public static synchronized String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            ActivityHelper store = ActivityHelper.getInstance(context);
            deviceId = store.getString(KEY_DEVICE_ID, null);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                }
                store.putString(KEY_DEVICE_ID, deviceId).commit();
            }
        }
        return deviceId;
    }

    /** The signed-in user's id, or null when nobody is signed in. */
    public static String getUserId(Context context) {
        return ComponentHub.INSTANCE.getProviders().getAccount().getUserCode();
    }

    /** Points every client at another backend host (kept across starts). */
    public static void setHost(String host) {
        ActivityHelper.getInstance(AppContext.getContext()).putString(KEY_HOST, host).commit();
    }

    /** The backend host the clients talk to; empty until one is set. */
    public static String getHost(boolean env) {
        return ActivityHelper.getInstance(AppContext.getContext()).getString(KEY_HOST, "");
    }

    /** The host that the debug host switch chose; empty while none is. */
    public static String getSelectedApiServer() {
        return getHost(true);
    }

    /** The host in use: the chosen one, else the build's default. */
    public static String getApiServer(Context context) {
        String host = getSelectedApiServer();
        return TextUtils.isEmpty(host) ? CacheDirUtils.getDefaultApiServer(context) : host;
    }

    public static String getCurrentDomain(Context context) {
        return getApiServer(context);
    }

    /** The environment is the host the clients talk to. */
    public static String getEnvironment(boolean env) {
        return getHost(env);
    }

    /** What the network layer runs with: host, test flag and device id. */
    public static Map<String, Object> getNetEnv(Context context) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("host", getApiServer(context));
        env.put("test", isTestEnvironment());
        env.put("deviceId", getDeviceId(context));
        return env;
    }

    /** Settings are read on each call, so a changed one applies to the next request. */
    public static void refresh() {
    }

    /** The web pages' base url: they are served from the backend host. */
    public static String getBaseUrl(Context context) {
        return getHost(DebugUtils.isDebug());
    }

    /** Whether the app talks to the test backend: the debug build does. */
    public static boolean isTestEnvironment() {
        return DebugUtils.isDebug();
    }

    /** Whether the app talks to a preview backend: this build has none besides test and production. */
    public static boolean isPreviewEnvironment() {
        return false;
    }

    /**
     * The params the ad SDK's requests carry: the base params. Whether the device is activated yet
     * changes nothing in them here: the params that would mark it are hidden in this build.
     */
    public static JSONObject getRequestParams(Context context, boolean env, boolean notActivated) {
        try {
            return buildCommonParams(context, env);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static String getProductCode(Context context) {
        return context.getPackageName();
    }

    /** host/base/path, where base is a service path on the host or a full url already. */
    public static String buildUrl(String path, String base, boolean env) {
        String root = base != null && base.startsWith("http") ? base : UrlBuilder.buildUrl(getHost(env), base, null);
        return UrlBuilder.buildUrl(root, path, null);
    }

    /** host + path, with the user's token as a query parameter when there is one. */
    public static String buildUrl(String host, String path, String token, boolean env) {
        String url = nullToEmpty(host) + nullToEmpty(path);
        if (TextUtils.isEmpty(token)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("token", token).build().toString();
    }

    /** The params every request carries: device, product, channel, version, time and push id. */
    public static JSONObject createBaseParams(IPushService pushService) throws JSONException {
        Context context = AppContext.getContext();
        JSONObject params = new JSONObject();
        params.put("deviceId", getDeviceId(context));
        params.put("productCode", getProductCode(context));
        params.put("channel", AppSettings.getInstance().getChannel());
        params.put("versionCode", AppSettings.getInstance().getVersionCode());
        params.put("timestamp", System.currentTimeMillis());
        if (pushService != null && !TextUtils.isEmpty(pushService.getPushId())) {
            params.put("pushId", pushService.getPushId());
        }
        return params;
    }

    public static JSONObject getBaseParams(Context context) throws JSONException {
        return createBaseParams(ComponentHub.instance.providers().pushService());
    }

    public static JSONObject buildParams(Context context) throws JSONException {
        return getBaseParams(context);
    }

    public static JSONObject buildCommonParams(Context context, boolean env) throws JSONException {
        return getBaseParams(context);
    }

    public static JSONObject createParams(String productCode) throws JSONException {
        JSONObject params = getBaseParams(AppContext.getContext());
        params.put("productCode", productCode);
        return params;
    }

    /** Adds the signature of the body, which the backend checks. */
    public static JSONObject signParams(JSONObject params, boolean env) throws JSONException {
        params.remove(EncodeUtils.SIGN_KEY);
        params.put(EncodeUtils.SIGN_KEY, EncodeUtils.sign(params));
        return params;
    }

    public static JSONObject wrapParams(JSONObject params, boolean env) throws JSONException {
        return signParams(params, env);
    }

    public static JSONObject encodeBody(JSONObject params, boolean env) throws JSONException {
        return signParams(params, env);
    }

    public static JSONObject buildBody(JSONObject params, boolean env) throws JSONException {
        return signParams(params, env);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
