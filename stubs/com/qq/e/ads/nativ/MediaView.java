package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the GDT SDK's video view of a native ad (see com.qq.e.comm.AdService); it plays nothing. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
