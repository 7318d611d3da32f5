/*
 * Receives the CommonResp of a failed call, holding its code and message.
 */
package com.telmeno.core.support.functions.common;

public interface CallBackErrorListener {
    void onError(CommonResp error);
}
