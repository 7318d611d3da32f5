/*
 * Collects the settings of a JSON call and adds a JsonObjectRequest to the given queue; unlike
 * BaseNetRequest it keeps no tag or retry policy. Values may be set in any order before request()
 * or send(), and build() only returns the same object.
 */
package com.telmeno.core.base.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** Builds a JSON request of the ad core and queues it: {@code create(queue).url().json().success().fail().method().build().send()}. */
public class RequestBuilder {
    private final RequestQueue requestQueue;
    private String url;
    private JSONObject json;
    private Response.Listener<JSONObject> successListener;
    private Response.ErrorListener errorListener;
    private int method = Request.Method.GET;

    private RequestBuilder(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public static RequestBuilder create(RequestQueue requestQueue) {
        return new RequestBuilder(requestQueue);
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder json(JSONObject json) {
        this.json = json;
        return this;
    }

    public RequestBuilder success(Response.Listener<JSONObject> listener) {
        this.successListener = listener;
        return this;
    }

    public RequestBuilder fail(Response.ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public RequestBuilder method(int method) {
        this.method = method;
        return this;
    }

    public RequestBuilder build() {
        return this;
    }

    public void request() {
        // Reads the fields at call time, so each call queues a new request with the current
        // values; a null json sends no body.
        requestQueue.add(new JsonObjectRequest(method, url, json, successListener, errorListener));
    }

    /**
     * Same as request(), so a chain can end in send().
     */
    public void send() {
        request();
    }
}
