/*
 * Posts ad values to the backend as device-activate reports. The singleton builds each body from
 * the common request params, adds the type and value, and sends it as a JSON POST. It only logs
 * the response or the error. The instance is created lazily with the application context from
 * AppContext.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;

import com.android.volley.Request;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.UrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

/** The device-activate report: each ad value (ecpm, ARPU, counts) goes to the backend under its type. */
public final class DeviceActivateManager extends BaseRequest {
    private static volatile DeviceActivateManager instance;

    private DeviceActivateManager(Context context) {
        super(context);
    }

    /**
     * Double-checked locking on the volatile field builds only one instance, even when threads
     * race on first use.
     */
    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** Reports one value of the given type (5, 6, 7: ecpm by position type; 10: ARPU today; ...). */
    public void report(int type, String value) {
        // Starts from the common params, so each report carries them with type and value added on
        // top.
        JSONObject body = UrlBuilder.getCommonParams(context);
        try {
            body.put("type", type);
            body.put("value", value);
        } catch (JSONException e) {
            // A failed put is only printed, and the request is still sent with whatever the body
            // holds.
            e.printStackTrace();
        }
        requestBuilder()
                .url(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .json(body)
                .method(Request.Method.POST)
                .success(response -> Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(response)))
                .fail(error -> Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), error))
                .build()
                .request();
    }
}
