/*
 * Fills the BaseFeedRender slots for layout ssdk_native_ad_style_19 with only a title, an ad tag
 * and a banner container, all found by id in mAdContainer. Every other slot returns null. The
 * banner renders into fl_ad_img through an AdvancedBannerRender, using the same corner dimension
 * as style 16.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle19 extends BaseFeedRender {
    public NativeAdStyle19(Context mContext,ViewGroup mAdContainer) {
        super(mContext,mAdContainer);
    }

    @Override
    protected void initBannerRender(){
        // Reads the corner dimension through getContext() resources, whereas style 16 reads it
        // through mAdContainer's resources; both convert it to whole pixels.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(),getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }
    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_19;
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        // Title is the only text slot this style fills, since description and button both return
        // null.
        return mAdContainer.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getDesTV() {
        return null;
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
        return mAdContainer.findViewById(R.id.iv_tag);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseBtn() {
        return null;
    }
}
