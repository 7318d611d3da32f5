/*
 * Supplies the native feed ad views for layout ssdk_native_ad_style_16 to the BaseFeedRender
 * slots. Each getter either looks up a view by id inside mAdContainer or returns null where this
 * style fills no such slot. The banner goes into the news_single_img container through an
 * AdvancedBannerRender that also receives a corner size, and the whole container is the click
 * view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle16 extends BaseFeedRender {
    public NativeAdStyle16(Context mContext, ViewGroup mAdContainer) {
        super(mContext, mAdContainer);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_16;
    }

    @Override
    public TextView getAdTitleTV() {
        return null;
    }

    @Override
    public TextView getDesTV() {
        // The description text goes into the view with id news_title, since this style returns no
        // separate title view.
        return mAdContainer.findViewById(R.id.news_title);
    }

    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public View getClickView() {
        return mAdContainer;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.news_single_img);
    }
    @Override
    protected void initBannerRender(){
        // getDimensionPixelSize turns the ad_style_15_corner dimension into whole pixels before
        // the banner renderer receives it.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(), mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }
    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.iv_btn);
    }
}
