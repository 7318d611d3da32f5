package com.syvetor.basis.net;

import com.android.volley.Request;

/** What a client hands back for a request it queued: lets the caller cancel it. */
public final class RequestHandle {
    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle from(Request<?> request) {
        return new RequestHandle(request);
    }

    public static RequestHandle of(Request<?> request) {
        return from(request);
    }

    public void cancel() {
        request.cancel();
    }
}
