/*
 * Holds the settings of one Volley call and queues it. A subclass's BaseBuilder gathers method,
 * url, body, retry policy, listeners and tag through chained setters. The subclass's build()
 * passes that builder to this constructor, which copies each value once. execute() then asks the
 * subclass's createRequest for the Volley Request and adds it to the builder's queue. Every
 * setting but the method stays null until set, and the subclass decides which of them its request
 * uses.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONObject;

/**
 * A request built by a {@link BaseBuilder}: a subclass makes the Volley request ({@link #createRequest}),
 * {@link #execute()} / {@link #send()} queue it under its tag (none unless set).
 *
 * @param <R> the request's own type
 * @param <T> what the success listener gets
 */
public abstract class BaseNetRequest<R extends BaseNetRequest<R, T>, T> {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected int method;
    protected String url;
    protected JSONObject requestData;
    protected RetryPolicy retryPolicy;
    protected Response.Listener<T> successListener;
    protected Response.ErrorListener errorListener;
    protected int dataType;
    protected String tag;

    /**
     * The builder keeps raw listeners, so assigning them to the typed fields is unchecked: the
     * compiler does not check that the success listener accepts T.
     */
    @SuppressWarnings("unchecked")
    protected BaseNetRequest(BaseBuilder builder) {
        context = builder.context;
        requestQueue = builder.requestQueue;
        method = builder.method;
        url = builder.url;
        requestData = builder.requestData;
        retryPolicy = builder.retryPolicy;
        successListener = builder.successListener;
        errorListener = builder.errorListener;
        tag = builder.tag;
    }

    /**
     * Receives the tag and body so a subclass can put them on the request it makes; the result is
     * what execute() adds to the queue.
     */
    protected abstract Request<?> createRequest(String requestTag, JSONObject params);

    /**
     * Each call builds a fresh request from the current fields, so calling it twice sends the call
     * twice.
     */
    public void execute() {
        requestQueue.add(createRequest(tag, requestData));
    }

    public void send() {
        execute();
    }

    public abstract static class BaseBuilder {
        protected final Context context;
        protected final RequestQueue requestQueue;
        /**
         * GET unless method() sets another Volley method constant.
         */
        protected int method = Request.Method.GET;
        protected String url;
        protected JSONObject requestData;
        protected RetryPolicy retryPolicy;
        protected Response.Listener successListener;
        protected Response.ErrorListener errorListener;
        protected String tag;

        protected BaseBuilder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public BaseBuilder url(String url) {
            this.url = url;
            return this;
        }

        public BaseBuilder requestData(JSONObject requestData) {
            this.requestData = requestData;
            return this;
        }

        public BaseBuilder method(int method) {
            this.method = method;
            return this;
        }

        public BaseBuilder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public BaseBuilder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public BaseBuilder success(Response.Listener listener) {
            this.successListener = listener;
            return this;
        }

        public BaseBuilder fail(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        /**
         * Each subclass returns its own request type, built from the values set so far.
         */
        public abstract BaseNetRequest build();
    }
}
