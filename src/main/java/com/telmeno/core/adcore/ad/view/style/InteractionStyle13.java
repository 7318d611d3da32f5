/*
 * Supplies the views of a native interstitial layout with icon, title, subtitle, ad tag, action
 * text and separate click and close buttons, looking each one up by id in mAdContainer on every
 * call. The banner-image and countdown getters return null. initBannerRender runs the base banner
 * setup first and then sets a status-bar spacer's layout height to the device status bar height.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;

import unnamed.StatusBarUtil;

public class InteractionStyle13 extends BaseInteractionRender {
    public InteractionStyle13(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_13;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.tv_action_text);
    }

    /**
     * The click target is its own view, separate from the action text view returned by getBtnTV.
     */
    @Override
    public View getClickView() {
        return mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public TextView getCountdownTV() {
        return null;
    }

    @Override
    protected void initBannerRender() {
        super.initBannerRender();
        // The layout must contain tv_status_bar; otherwise getLayoutParams is called on null and
        // throws a NullPointerException.
        View vStatusBar = mAdContainer.findViewById(R.id.tv_status_bar);
        ViewGroup.LayoutParams vStatusBarParams = vStatusBar.getLayoutParams();
        vStatusBarParams.height = StatusBarUtil.getStatusBarHeight(getContext().getResources());
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }
}
