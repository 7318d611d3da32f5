package com.syvetor.basis.pay.wxpay;

import android.util.Pair;

/** Told how a WeChat payment ended: (0 paid, 1 cancelled, 2 failed, 3 not sent, message). */
public interface WxPayCallback {
    void onResult(Pair<Integer, String> result);
}
