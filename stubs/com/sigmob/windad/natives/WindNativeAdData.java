/*
 * The pattern is fixed at image in this stub; no image or icon is fetched, and the media view's
 * video never completes or reports an error.
 */
package com.sigmob.windad.natives;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.WindAdServing;

import java.util.List;

/**
 * Stand-in for the Sigmob SDK's native ad: an image ad (pattern 2) built from the request. Bound
 * click views report clicks, the exposure is reported once after binding, bound image views show a
 * plain panel in place of the image, and a bound media view gets a dark video panel that starts.
 */
public class WindNativeAdData {
    static final int PATTERN_VIDEO = 1;
    static final int PATTERN_IMAGE = 2;

    private final WindAdRequest request;
    private NativeADMediaListener mediaListener;
    private boolean exposed;

    WindNativeAdData(WindAdRequest request) {
        this.request = request;
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public String getTitle() {
        return WindAdServing.title(request);
    }

    public String getDesc() {
        return getTitle();
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "Open";
    }

    /**
     * The container, creative views and dislike view are ignored here; only the click views get
     * listeners.
     */
    public void bindViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView, NativeADEventListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                });
            }
        }
        WindAdServing.post(() -> {
            if (listener == null || exposed) {
                return;
            }
            exposed = true;
            listener.onAdExposed();
        });
    }

    public void bindImageViews(List<ImageView> imageViews, int placeholder) {
        for (ImageView image : imageViews) {
            image.setBackgroundColor(Color.LTGRAY);
            image.setMinimumHeight(1);
        }
    }

    public void bindMediaView(ViewGroup mediaContainer, NativeADMediaListener listener) {
        mediaListener = listener;
        View video = new View(mediaContainer.getContext());
        video.setBackgroundColor(Color.DKGRAY);
        mediaContainer.addView(video, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindAdServing.post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoLoad();
                mediaListener.onVideoStart();
            }
        });
    }

    public void resumeVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoResume();
        }
    }

    public void pauseVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    public void destroy() {
        mediaListener = null;
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
