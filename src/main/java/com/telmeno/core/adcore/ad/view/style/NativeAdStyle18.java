/*
 * Fills the BaseFeedRender slots for layout ssdk_native_ad_style_18 from views inside
 * mAdContainer, and leaves icon, banner image and close button null. The banner renders into
 * fl_ad_img through an AdvancedBannerRender without a corner size. The button slot shares the
 * description view, so the two roles write to one TextView.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle18 extends BaseFeedRender {
    public NativeAdStyle18(Context mContext, ViewGroup mAdContainer) {
        super(mContext,mAdContainer);
    }

    @Override
    protected void initBannerRender(){
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }
    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_18;
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        // The title slot is the view with id tv_ad_icon_name, while tv_ad_title holds the
        // description.
        return mAdContainer.findViewById(R.id.tv_ad_icon_name);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getBtnTV() {
        // Returns the same tv_ad_title view as getDesTV, so text set through the button slot goes
        // into the description view.
        return getDesTV();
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
