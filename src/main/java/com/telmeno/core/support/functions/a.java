package com.telmeno.core.support.functions;

import android.content.Context;
import android.content.Intent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;

/** The SDK's policy pages, opened from the privacy settings screen (their urls are hidden). */
public final class a {
    private a() {
    }

    /** Feedback. */
    public static void h(Context context) {
        open(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Privacy policy. */
    public static void i(Context context) {
        open(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** User terms. */
    public static void j(Context context) {
        open(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Permissions the app uses. */
    public static void k(Context context) {
        open(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Third-party SDK list. */
    public static void l(Context context) {
        open(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The user data the app collects. */
    public static void n(Context context) {
        open(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void open(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        context.startActivity(intent);
    }
}
