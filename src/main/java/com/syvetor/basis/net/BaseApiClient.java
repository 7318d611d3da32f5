package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.utils.DebugUtils;
import com.telmeno.core.base.net.RequestQueueProvider;

/** Base of the app's API clients: the request queue, the push service and the urls of one service. */
public abstract class BaseApiClient {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected final IPushService pushService;
    protected final String paramCode;

    protected BaseApiClient(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueProvider.getRequestQueue(context);
        this.pushService = ComponentHub.instance.providers().pushService();
        this.paramCode = NetConfig.getProductCode(context);
    }

    /** The service's path on the host. */
    protected String getBaseUrl() {
        return "";
    }

    protected String getServicePath() {
        return getBaseUrl();
    }

    /** The service's url: host + service path. */
    protected String getHost() {
        return NetConfig.getHost(DebugUtils.isDebug()) + getServicePath();
    }

    protected String getApiUrl() {
        return getHost();
    }

    /** The signed-in user's code, sent with the user's own requests. */
    protected String getAuthToken() {
        return ComponentHub.instance.getProviders().getAccount().getUserCode();
    }
}
