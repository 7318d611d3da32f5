/*
 * A Volley request whose reply body arrives as text. Its builder takes the app's shared queue from
 * RequestQueueProvider, and createRequest turns the copied settings into a StringRequest.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/** A plain request whose reply text goes to the success listener. */
public class NetRequest extends BaseNetRequest<NetRequest, String> {

    protected NetRequest(Builder builder) {
        super(builder);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected Request<?> createRequest(String requestTag, JSONObject params) {
        StringRequest request = new StringRequest(method, url, successListener, errorListener);
        // The retry policy is set only when one was given; otherwise Volley's default policy
        // stays.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    public static class Builder extends BaseNetRequest.BaseBuilder {
        protected Builder(Context context) {
            super(context, RequestQueueProvider.getRequestQueue(context));
        }

        @Override
        public BaseNetRequest build() {
            return new NetRequest(this);
        }
    }
}
