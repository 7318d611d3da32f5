package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Baidu SDK's banner view (com.baidu.mobads.sdk.api.AdView): only its type is used. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
