package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;

import org.json.JSONObject;

import unnamed.DelayedStatDispatcher;
import unnamed.Logger;
import unnamed.StatConfig;
import unnamed.StatSink;

/**
 * The statistics upload: events are cached and sent in batches by a {@link DelayedStatDispatcher};
 * each batch is posted to the backend, and the rows it acknowledges are dropped from the cache.
 */
public class StatCacheNetController extends BaseRequest implements StatSink, StatConfig {
    private final DelayedStatDispatcher dispatcher;

    public StatCacheNetController(Context context) {
        super(context);
        dispatcher = new DelayedStatDispatcher(this);
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void record(String eventName, JSONObject extraJson) {
        dispatcher.record(eventName, extraJson);
    }

    @Override
    public void flush() {
        dispatcher.flush();
    }

    @Override
    public void send(JSONObject payload) {
        requestBuilder()
                .url(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .json(payload)
                .method(Request.Method.POST)
                .success(dispatcher::recordDirect)
                .fail(error -> Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), error))
                .build()
                .request();
    }
}
