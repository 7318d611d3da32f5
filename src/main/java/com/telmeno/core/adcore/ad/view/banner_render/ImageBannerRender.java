/*
 * Loads the first of an ad's image URLs into the ImageView given at construction, using the shared
 * display options.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.BaseNativeAd;
import unnamed.ImageLoaderHelper;

/** Shows an ad's first image in a given ImageView. */
public class ImageBannerRender extends BannerRenderBase {
    private final ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(BaseNativeAd<?> nativeAd) {
        List<String> images = nativeAd == null ? null : nativeAd.getAdImageUrls();
        // With no ad or no images the view is left untouched, so any earlier image stays.
        if (images != null && !images.isEmpty()) {
            ImageLoader.getInstance().displayImage(images.get(0), imageView, ImageLoaderHelper.getDisplayOptions());
        }
    }
}
