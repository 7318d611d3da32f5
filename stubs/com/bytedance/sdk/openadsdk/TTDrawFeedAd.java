package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for the CSJ (Pangle) ad SDK's draw (full-screen vertical video) feed ad. */
public interface TTDrawFeedAd extends TTFeedAd {
    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setActivityForDownloadApp(Activity activity);
}
