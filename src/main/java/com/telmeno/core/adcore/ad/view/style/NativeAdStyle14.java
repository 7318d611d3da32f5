/*
 * Tells the shared feed renderer how to fill the ad slots for layout style 14, finding each view
 * by id inside mAdContainer. The title comes from news_title, and news_single_img hosts a
 * one-argument AdvancedBannerRender. news_info is the click target and close_btn the close
 * control. The description, button, ad tag and banner image slots return null. Of the four styles,
 * this is the only one that supplies a close button.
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

public class NativeAdStyle14 extends BaseFeedRender {

    public NativeAdStyle14(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Only the id is returned; every lookup below needs this layout's views to be inside
     * mAdContainer first.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_native_ad_style_14;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908823L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return layoutId;
    }

    @Override
    public TextView getAdTitleTV(){
        long startTime = System.currentTimeMillis();
        TextView titleView = mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908823L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return titleView;
    }

    /**
     * Returns null even though the layout has a news_info view; that view is used only as the
     * click area, never as description text.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908823L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }


    /**
     * No button here, so clicks go to news_info rather than to a tv_btn.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908823L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908823L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908823L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }

    /**
     * Assigned to a ViewGroup, so news_single_img must be a ViewGroup in this layout or the
     * assignment throws ClassCastException.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908823L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return bannerContainer;
    }

    /**
     * Same one-argument form as style 13; getBannerContainer runs here, so the layout must already
     * be in place.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        setBannerRender(render);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908823L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Searched for directly rather than through getDesTV, which returns null here. It is held as a
     * plain View, so news_info may be any view type without a cast failing.
     */
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View news_info = mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908823L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return news_info;
    }

    /**
     * Returns null if close_btn is missing from the layout; the lookup runs again on every call.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View close_btn = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908823L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return close_btn;
    }
}
