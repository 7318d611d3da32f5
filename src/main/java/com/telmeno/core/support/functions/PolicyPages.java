package com.telmeno.core.support.functions;

import android.content.Context;
import android.content.Intent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;

/** The SDK's policy pages, opened from the privacy settings screen (their urls are hidden). */
public final class PolicyPages {
    private PolicyPages() {
    }

    /** Feedback. */
    public static void openFeedback(Context context) {
        open(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Privacy policy. */
    public static void openPrivacyPolicy(Context context) {
        open(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** User terms. */
    public static void openUserTerms(Context context) {
        open(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Permissions the app uses. */
    public static void openPermissions(Context context) {
        open(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Third-party SDK list. */
    public static void openSdkList(Context context) {
        open(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The user data the app collects. */
    public static void openUserData(Context context) {
        open(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void open(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        context.startActivity(intent);
    }
}
