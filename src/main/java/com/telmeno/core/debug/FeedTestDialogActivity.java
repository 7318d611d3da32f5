package com.telmeno.core.debug;

import android.content.Context;

/** The feed ad test: the ad test page in a dialog window (its theme in the manifest). */
public class FeedTestDialogActivity extends SplashTestActivity {

    public static void start(Context context, String positionId) {
        start(context, positionId, FeedTestDialogActivity.class);
    }
}
