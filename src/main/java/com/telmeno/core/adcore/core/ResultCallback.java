package com.telmeno.core.adcore.core;

/** Hears the result of an asynchronous job. */
public interface ResultCallback<T> {
    void onResult(T data);
}
