package com.telmeno.core.adcore.ad.view.media;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The view a native ad's media (its image or its video) is put into: a frame around a media container. */
public class MediaViewLayout extends FrameLayout {
    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }
}
