/*
 * Receives the successful result of an asynchronous call, typed as T.
 */
package com.telmeno.core.support.functions.common;

public interface CallBackListener<T> {
    void onSuccess(T result);
}
