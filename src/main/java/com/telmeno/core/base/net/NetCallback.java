package com.telmeno.core.base.net;

/** The answer of a backend call: the parsed reply, or the failure's message. */
public interface NetCallback<T> {
    void onSuccess(T result);

    void onFail(String message);
}
