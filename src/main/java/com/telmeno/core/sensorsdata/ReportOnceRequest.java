/*
 * Posts the statistics' one-off flags to the backend. A lazily built singleton holding the
 * application context sends the caller's params as a JSON POST and passes the response or error
 * straight to the caller's listeners.
 */
package com.telmeno.core.sensorsdata;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONObject;

/** Sends the statistics' one-off flags to the backend. */
public final class ReportOnceRequest extends BaseRequest {
    private static volatile ReportOnceRequest instance;

    private ReportOnceRequest() {
        super(AppContext.getContext());
    }

    /**
     * Double-checked locking on the volatile field builds a single instance, even if threads race
     * on the first call.
     */
    public static ReportOnceRequest getInstance() {
        if (instance == null) {
            synchronized (ReportOnceRequest.class) {
                if (instance == null) {
                    instance = new ReportOnceRequest();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The callbacks are the caller's own, so success and failure handling lives with the caller,
     * not here.
     */
    public void report(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .url(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .json(params)
                .method(Request.Method.POST)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
