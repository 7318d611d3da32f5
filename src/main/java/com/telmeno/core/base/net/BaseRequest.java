package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Base of the ad core's backend clients: the queue and the urls of one service on the host. */
public abstract class BaseRequest {
    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseRequest(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueProvider.getRequestQueue(context);
    }

    protected String getServiceName() {
        return "";
    }

    protected String getServicePath() {
        return "";
    }

    protected String getBaseUrl() {
        return "";
    }

    /** The full url of a path: host/service/path. */
    protected String signUrl(String path) {
        return UrlBuilder.buildUrl(UrlBuilder.getHost(), getServiceName(), path);
    }

    protected String getUrl(String path) {
        return signUrl(path);
    }

    protected String buildUrl(String service, String path) {
        return UrlBuilder.buildUrl(UrlBuilder.getHost(), getServicePath() + service, path);
    }

    public RequestBuilder requestBuilder() {
        return RequestBuilder.create(requestQueue);
    }
}
