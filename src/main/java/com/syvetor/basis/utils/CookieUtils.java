/*
 * Stores one cookie for a url in the shared WebView CookieManager that the app's web views read.
 */
package com.syvetor.basis.utils;

import android.webkit.CookieManager;

/** The web views' cookies. */
public final class CookieUtils {
    private CookieUtils() {
    }

    public static void setCookie(String url, String value) {
        CookieManager.getInstance().setCookie(url, value);
    }
}
