/*
 * Maps a news-style native interstitial layout's title, info text, icon, ad tag, action button and
 * close button by id lookups in mAdContainer. The banner image, countdown and discount getters
 * return null. The action button doubles as the click target, and the banner goes into the
 * news_single_img container through an AdvancedBannerRender whose radius comes from a dimension
 * resource.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class InteractionStyle14 extends BaseInteractionRender {
    public InteractionStyle14(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_14;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.news_single_img);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.default_btn);
    }

    @Override
    public View getClickView() {
        // Click handling and button text share one view.
        return getBtnTV();
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getCountdownTV() {
        return null;
    }

    @Override
    protected TextView getAdDiscountTV() {
        return null;
    }

    /**
     * The base banner setup is not called, so this replaces it rather than extending it.
     */
    @Override
    protected void initBannerRender() {
        // getDimensionPixelSize converts the dimension to whole pixels.
        int cornerRadius = mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
        // The radius fills the first two numeric arguments and 0 fills the last two.
        AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(getBannerContainer(), cornerRadius, cornerRadius, 0, 0);
        advancedBannerRender.setImageStyle(1);
        setBannerRender(advancedBannerRender);
    }
}
