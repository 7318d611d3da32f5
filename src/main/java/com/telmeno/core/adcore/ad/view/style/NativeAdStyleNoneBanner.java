/*
 * Renders a native ad in the ssdk_native_ad_style_no_banner layout, where the ad is shown through
 * icon, title, tag, button, subtitle and close views found by id in mAdContainer. initBannerRender
 * creates no renderer, and getBannerIV returns null. getBannerContainer hands back the whole
 * container rather than a child group, and getClickView delegates to getBtnTV, so the button is
 * the click target. setNativeDate only passes the ad on to the base class.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.BaseNativeAd;

/**
 * 无banner图
 *
 *
 */
public class NativeAdStyleNoneBanner extends BaseFeedRender{

    /**
     * Only calls the base constructor; no fields are added.
     */
    public NativeAdStyleNoneBanner(Context context, ViewGroup adContainer){
        super(context, adContainer);
    }

    /**
     * Unlike the other styles, this never calls setBannerRender, so this class creates no banner
     * renderer.
     */
    @Override
    protected void initBannerRender() {
        long startTime=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Layout resource for this style; icon, title, ad_tag, btn, sub_title and close_btn are
     * searched within it.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime=System.currentTimeMillis();
        int layoutId= R.layout.ssdk_native_ad_style_no_banner;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Icon image with id icon; null if absent, ClassCastException if it is not an ImageView.
     */
    @Override
    public ImageView getIconIV() {
        long startTime=System.currentTimeMillis();
        ImageView view=(ImageView) mAdContainer.findViewById(R.id.icon);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Title text with id title; the cast requires a TextView.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime=System.currentTimeMillis();
        TextView view=(TextView) mAdContainer.findViewById(R.id.title);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Tag image with id ad_tag; null when the layout has none.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime=System.currentTimeMillis();
        ImageView view=(ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Button text with id btn; getClickView reuses this lookup, so both slots share the same view.
     */
    @Override
    public TextView getBtnTV() {
        long startTime=System.currentTimeMillis();
        TextView view=(TextView) mAdContainer.findViewById(R.id.btn);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * The description slot is filled from the view with id sub_title.
     */
    @Override
    public TextView getDesTV() {
        long startTime=System.currentTimeMillis();
        TextView view=(TextView) mAdContainer.findViewById(R.id.sub_title);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Delegates to getBtnTV, so the btn view is the click target, and a null from that lookup is
     * returned as is.
     */
    @Override
    public View getClickView() {
        long startTime=System.currentTimeMillis();
        TextView btnTV = getBtnTV();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return btnTV;
    }

    /**
     * Always null, since this style shows no banner image.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * Returns mAdContainer itself instead of a child group, so a caller asking for the banner area
     * gets the whole root view.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime=System.currentTimeMillis();
        ViewGroup group=this.mAdContainer;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return group;
    }

    /**
     * Plain View lookup with no cast; null if close_btn is missing.
     */
    @Override
    public View getCloseBtn() {
        long startTime=System.currentTimeMillis();
        View view= mAdContainer.findViewById(R.id.close_btn);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }


    /**
     * Passes the ad straight to the base class and adds no binding of its own; kept as an override
     * point for this style.
     */
    @Override
    public void setNativeDate(BaseNativeAd<?> ad) {
        long startTime=System.currentTimeMillis();
        super.setNativeDate(ad);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
