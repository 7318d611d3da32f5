package com.syvetor.basis.utils.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Stands in for a Toast's own handler on Android 7.1 (API 25): passes every message on and drops the
 * BadTokenException that a toast shown after its window token has gone would throw.
 */
class HandlerProxy extends Handler {
    private final Handler target;

    HandlerProxy(Handler target) {
        super(target.getLooper());
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            target.handleMessage(msg);
        } catch (WindowManager.BadTokenException ignored) {
        }
    }
}
