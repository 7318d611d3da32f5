/*
 * Tells the shared feed renderer which layout style 12 uses and which views in it fill each ad
 * slot, finding each one by id inside mAdContainer on every call. The title and description are
 * read from news_info and news_title. news_single_img hosts an AdvancedBannerRender built with a
 * true flag. The tv_btn button is both the call-to-action text and the click target. The ad tag
 * image, banner image and close button return null.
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

public class NativeAdStyle12 extends BaseFeedRender {

    public NativeAdStyle12(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Only the id is returned; every lookup below finds nothing until this layout's views are
     * inside mAdContainer.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_native_ad_style_12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908822L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return layoutId;
    }

    /**
     * The title uses news_info and the description uses news_title, the reverse of
     * NativeAdStyle15, so the same ad text lands in the opposite views in these two styles.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908822L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908822L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return textView;
    }


    /**
     * findViewById returns null if tv_btn is not in the layout, and getClickView then returns that
     * null as well.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.tv_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908822L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return textView;
    }

    /**
     * This layout has no ad tag image, so callers get null.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908822L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908822L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }

    /**
     * The result is assigned to a ViewGroup, so news_single_img must be a ViewGroup in the layout
     * or the assignment throws ClassCastException.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908822L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return bannerContainer;
    }
    /**
     * getBannerContainer runs here, so the layout must already be in mAdContainer; the extra true
     * argument is the only difference from the one-argument form that styles 13 and 14 use.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer(),true);
        setBannerRender(render);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908822L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Goes through getBtnTV, so the click target is the same tv_btn instance as the button text.
     */
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        TextView tv_btn = getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908822L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return tv_btn;
    }

    /**
     * No close control exists in this style.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908822L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }
}
