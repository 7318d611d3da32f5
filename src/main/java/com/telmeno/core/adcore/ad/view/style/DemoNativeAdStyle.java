/*
 * Gives the base renderer one card layout: title, ad tag, button, close button and an advanced
 * banner container are found by id, and description, icon and banner image views are absent. Its
 * constructor always throws IllegalStateException after the base constructor has inflated the
 * layout, so no instance is ever returned.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class DemoNativeAdStyle extends BaseFeedRender {

    public DemoNativeAdStyle(Context context, ViewGroup parent) {
        super(context, parent);
        throw new IllegalStateException(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public TextView getAdTitleTV() {
        return (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getAdTagIV() {
        return (ImageView) mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return (TextView) mAdContainer.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getDesTV() {
        return null;
    }

    @Override
    public View getClickView() {
        // The button counts as the click view, so it appears twice in getClickViews.
        return getBtnTV();
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_2;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    protected void initBannerRender() {
        // Replaces the image banner render with one drawing into the banner container; getBannerIV
        // returns null, so no ImageBannerRender is made.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
