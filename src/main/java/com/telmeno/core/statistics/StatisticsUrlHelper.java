package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;

/** Adds the scene of a page to its url, so the page's statistics know where it was opened from. */
public final class StatisticsUrlHelper {
    private StatisticsUrlHelper() {
    }

    public static String buildWithAdPath(String url, SceneAdPath path) {
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), path.getActivityEntrance())
                .appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), path.getActivitySource())
                .build().toString();
    }
}
