package com.syvetor.web.cocos.feed_display_support;

/** When an ad was last shown (ms since the epoch; 0 while none has been). */
public final class AdShowTimeRecorder {
    private static long lastShowTime;

    private AdShowTimeRecorder() {
    }

    public static long getLastShowTime() {
        return lastShowTime;
    }
}
