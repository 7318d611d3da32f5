/*
 * Supplies the views of a feed ad layout that shows a row of several images. It has no banner
 * container, banner image, ad tag or button text. setNativeDate lets the base class bind first,
 * then fills the row from data.getAdImageUrls(). Each child ImageView of multiple_img_container
 * gets one URL in order, loaded through the ImageLoader singleton, and children without a URL are
 * made invisible. A null or empty list hides the whole row. The whole container is the click
 * target.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import java.util.List;

import unnamed.BaseNativeAd;
import unnamed.ImageLoaderHelper;
import unnamed.ViewVisibilityUtils;

public class NativeAdStyle4 extends BaseFeedRender {

    public NativeAdStyle4(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_native_ad_style_4;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The container itself is returned, so a tap anywhere on the ad is handled as a click.
        ViewGroup container = mAdContainer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> data) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base binding runs first, and the image row is filled afterwards on top of it.
        super.setNativeDate(data);
        LinearLayout imgContainer = (LinearLayout) mAdContainer.findViewById(R.id.multiple_img_container);
        // A layout without multiple_img_container skips the row entirely. When the row exists,
        // data must be non-null, because getAdImageUrls is called on it.
        if (imgContainer != null) {
            initImgLayout(imgContainer, data.getAdImageUrls());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The number of children in imgContainer sets how many images can appear. The URLs in images
     * are matched to those children by index.
     */
    private void initImgLayout(LinearLayout imgContainer, List<String> images) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null list and an empty list both hide the row and return early. The children keep
        // whatever they showed before, but the hidden row keeps them off screen.
        if (images == null || images.isEmpty()) {
            ViewVisibilityUtils.hide(imgContainer);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The loop runs over the children, not the URLs. With 3 children and 2 URLs, children 0
        // and 1 show URLs 0 and 1 and child 2 becomes invisible. With 3 children and 5 URLs, only
        // the first 3 URLs are used.
        int length = imgContainer.getChildCount();
        for (int i = 0; i < length; i++) {
            // Every child of the row must be an ImageView, or this cast throws ClassCastException.
            ImageView imageView = (ImageView) imgContainer.getChildAt(i);
            if (i < images.size()) {
                ViewVisibilityUtils.show(imageView);
                ImageLoader.getInstance().displayImage(images.get(i), imageView, ImageLoaderHelper.getDisplayOptions());
            } else {
                // INVISIBLE keeps the empty slot's space in the layout, so the images that are
                // shown keep their positions and widths.
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        // The row is shown again after filling, because an earlier call with no URLs may have
        // hidden it. Without this line, a reused view would stay hidden.
        ViewVisibilityUtils.show(imgContainer);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908827L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
