package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng analytics: nothing is sent. */
public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onKillProcess(Context context) {
    }
}
