/*
 * Each render clears the container and then takes one of two paths: a media view the ad builds
 * itself, added as it is, or a RoundImageView for the first image URL, loaded through Universal
 * Image Loader, whose bitmap is handed to tryAndShow. The corner radii are fixed at construction
 * and apply only to the image path.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.telmeno.core.R;

import java.util.List;

import unnamed.BaseNativeAd;
import unnamed.ImageLoaderHelper;
import unnamed.ViewVisibilityUtils;

/**
 * Fills a banner container with the ad's own media view ({@code createAdView()}) or else its first image,
 * with rounded corners when radii are given. Image style 1 (interstitial, splash) shows the whole image,
 * the others fill the container.
 */
public class AdvancedBannerRender extends BannerRenderBase {
    private final ViewGroup container;
    /**
     * Eight values, an x and a y radius per corner in the order top-left, top-right, bottom-right,
     * bottom-left, as Path.addRoundRect reads them.
     */
    private final float[] radii;
    private int imageStyle;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, 0);
    }

    /** @param roundCorner rounds the corners by {@code ad_style_15_corner} */
    public AdvancedBannerRender(ViewGroup container, boolean roundCorner) {
        // Without rounding, or with no container to read the dimension from, all radii are 0 and
        // the image is clipped to a plain rectangle.
        this(container, roundCorner && container != null
                ? container.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner) : 0);
    }

    public AdvancedBannerRender(ViewGroup container, int radius) {
        this(container, radius, radius, radius, radius);
    }

    public AdvancedBannerRender(ViewGroup container, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.container = container;
        this.radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    public void setImageStyle(int imageStyle) {
        this.imageStyle = imageStyle;
    }

    @Override
    public void render(BaseNativeAd<?> nativeAd) {
        if (container == null || nativeAd == null) {
            // Nothing is cleared in this case, so whatever the container held stays.
            return;
        }
        // Cleared first so a second render replaces the previous banner instead of stacking on it.
        container.removeAllViews();
        View adView = nativeAd.createAdView();
        if (adView != null) {
            // A view can have only one parent, so the ad's view is detached from any earlier
            // container before it is added here.
            ViewVisibilityUtils.removeFromParent(adView);
            container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return;
        }
        List<String> images = nativeAd.getAdImageUrls();
        if (images == null || images.isEmpty()) {
            return;
        }
        ImageView imageView = new RoundImageView(container.getContext(), radii);
        // Image style defaults to 0, so the image is cropped to fill the container unless
        // setImageStyle(1) was called.
        imageView.setScaleType(imageStyle == 1 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.getInstance().displayImage(images.get(0), new ImageViewAware(imageView) {
            @Override
            protected void setImageBitmapInto(Bitmap bitmap, View view) {
                // Routing the bitmap through tryAndShow lets a subclass change how a loaded image
                // is shown.
                tryAndShow(bitmap, (ImageView) view);
            }
        }, ImageLoaderHelper.getDisplayOptions());
    }

    /** Shows a loaded image; called on the main thread. */
    protected void tryAndShow(Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }

    private static class RoundImageView extends ImageView {
        private final float[] radii;
        private final Path path = new Path();
        private final RectF rect = new RectF();

        RoundImageView(Context context, float[] radii) {
            super(context);
            this.radii = radii;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The clip path is rebuilt from the current size on each draw, so the corners follow
            // any resize.
            rect.set(0, 0, getWidth(), getHeight());
            path.reset();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.clipPath(path);
            super.onDraw(canvas);
        }
    }
}
