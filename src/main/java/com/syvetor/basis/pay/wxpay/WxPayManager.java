/*
 * One process-wide slot for the callback of the WeChat payment under way. Reads and writes lock
 * the instance, so a thread sees the latest set value, and each set replaces the one before.
 */
package com.syvetor.basis.pay.wxpay;

/** Holds the callback of the WeChat payment under way. */
public final class WxPayManager {
    private static final WxPayManager INSTANCE = new WxPayManager();
    private WxPayCallback callback;

    private WxPayManager() {
    }

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public synchronized WxPayCallback getCallback() {
        return callback;
    }

    public synchronized void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
