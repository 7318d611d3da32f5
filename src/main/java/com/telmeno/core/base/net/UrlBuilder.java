package com.telmeno.core.base.net;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceIds;

/** Urls of the ad core's backend calls, the params they carry, and the device value that A/B flags are split by. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The backend host: the app's host setting. */
    public static String getHost() {
        return NetConfig.getHost(DebugUtils.isDebug());
    }

    /** host/service/path, leaving out empty parts. */
    public static String buildUrl(String host, String service, String path) {
        StringBuilder url = new StringBuilder(host == null ? "" : host);
        for (String part : new String[]{service, path}) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (url.length() > 0 && url.charAt(url.length() - 1) != '/' && !part.startsWith("/")) {
                url.append('/');
            }
            url.append(part);
        }
        return url.toString();
    }

    /** The params each call carries about the app and device. */
    public static JSONObject getCommonParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", NetConfig.getDeviceId(context));
            params.put("productCode", NetConfig.getProductCode(context));
            params.put("channel", AppSettings.getInstance().getChannel());
            params.put("versionCode", AppSettings.getInstance().getVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /** The data of a backend answer: the object under its hidden data key, or null. */
    public static JSONObject unwrap(JSONObject response) {
        return response == null ? null : response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The device's id as the requests carry it. */
    public static String getValue(Application app) {
        return DeviceIds.getUniqueId(app);
    }
}
