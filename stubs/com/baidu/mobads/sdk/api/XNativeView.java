/*
 * render() only sizes the progress line (dp times density, at least 1 px), toggles it, and sets
 * the video URL as content description.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu SDK's video view of a native ad: a dark panel with a progress line at its
 * foot; no video is fetched or played.
 */
public class XNativeView extends FrameLayout {
    private final View progress;
    private boolean showProgress;
    private int progressHeightDp = 1;
    private NativeResponse item;

    public XNativeView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        progress = new View(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, 1, android.view.Gravity.BOTTOM));
    }

    public void setShowProgress(boolean show) {
        showProgress = show;
    }

    public void setProgressBarColor(int color) {
        progress.setBackgroundColor(color);
    }

    public void setProgressBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setProgressHeightInDp(int dp) {
        progressHeightDp = dp;
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void render() {
        if (item == null) {
            return;
        }
        progress.getLayoutParams().height =
                Math.max(1, Math.round(progressHeightDp * getResources().getDisplayMetrics().density));
        progress.setVisibility(showProgress ? VISIBLE : GONE);
        setContentDescription(item.getVideoUrl());
    }
}
