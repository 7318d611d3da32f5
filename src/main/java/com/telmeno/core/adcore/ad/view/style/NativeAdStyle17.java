/*
 * Fills the BaseFeedRender slots for layout ssdk_native_ad_style_17 by id lookups in mAdContainer.
 * It returns null for the button, banner image, close button and icon. Its AdvancedBannerRender
 * receives only the banner container, with no corner size, unlike styles 16 and 19. Unlike the
 * other styles in this document, it also exposes a shake container.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle17 extends BaseFeedRender {
    public NativeAdStyle17(Context mContext,ViewGroup mAdContainer) {
        super(mContext,mAdContainer);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_17;
    }

    @Override
    protected void initBannerRender(){
        // The renderer is built on the view that getBannerContainer finds, so mAdContainer must
        // already hold the inflated layout; otherwise findViewById yields null.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }


    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_subtitle);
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
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseBtn() {
        return null;
    }
    @Override
    public ImageView getIconIV() {
        return null;
    }
    @Override
    public ViewGroup getShakeContainer() {
        // Of the styles here, only this one overrides getShakeContainer, and it returns the
        // fl_shake_group view.
        return mAdContainer.findViewById(R.id.fl_shake_group);
    }
}
