/*
 * Renders a native ad in the ssdk_native_ad_style_8 layout by answering each BaseFeedRender getter
 * either with a view found by id in mAdContainer or with null where this layout has no such slot
 * (icon, title, banner image). One view is added beyond the base getters: a marquee that is hidden
 * at construction and then shown or hidden by setDisplayMarquee. initBannerRender wraps the
 * fl_ad_img group in an AdvancedBannerRender. The tv_ad_btn view serves as both button label and
 * click target. The tv_ad_title view fills the description slot, not the title slot.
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

import unnamed.ViewVisibilityUtils;

public class NativeAdStyle8 extends BaseFeedRender{

    /**
     * super runs first because mAdContainer is read right after it. findViewById gives null when
     * the container holds no adMarqueeView, hence the guard before hiding.
     */
    public NativeAdStyle8(Context context, ViewGroup adContainer){
        super(context, adContainer);
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        if (mAdMarqueeView != null) {
            ViewVisibilityUtils.hide(mAdMarqueeView);
        }
    }
    /**
     * Looked up once in the constructor and kept for setDisplayMarquee; null when the container
     * has no adMarqueeView.
     */
    private final View mAdMarqueeView;
    /**
     * The flag goes to the base class first, then picks show (true) or hide (false) for the
     * marquee. Unlike the constructor, this path passes mAdMarqueeView on without checking it for
     * null.
     */
    @Override
    public void setDisplayMarquee(boolean isOpen) {
        long startTime=System.currentTimeMillis();
        super.setDisplayMarquee(isOpen);
        if(isOpen){
            ViewVisibilityUtils.show(mAdMarqueeView);
        }else{
            ViewVisibilityUtils.hide(mAdMarqueeView);
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Builds the banner renderer around the group that getBannerContainer returns (fl_ad_img).
     * That lookup runs here, so the group must already be in mAdContainer when this is called.
     */
    @Override
    protected void initBannerRender() {
        long startTime=System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Layout resource for this style; the ids searched by the getters below belong to it.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime=System.currentTimeMillis();
        int layoutId= R.layout.ssdk_native_ad_style_8;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return layoutId;
    }

    /**
     * This style has no icon view, so this always returns null and callers must cope with a
     * missing icon.
     */
    @Override
    public ImageView getIconIV() {
        long startTime=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * Always null here; the text view with id tv_ad_title is handed out by getDesTV instead.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * findViewById runs on every call with no caching; it yields null when iv_tag is absent, and
     * the cast throws ClassCastException if the found view is not an ImageView.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime=System.currentTimeMillis();
        ImageView view=(ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Same id as getClickView, so the button label and the click target are one view.
     */
    @Override
    public TextView getBtnTV() {
        long startTime=System.currentTimeMillis();
        TextView view=(TextView) mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * The description slot is filled from the view with id tv_ad_title.
     */
    @Override
    public TextView getDesTV() {
        long startTime=System.currentTimeMillis();
        TextView view=(TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the tv_ad_btn view, the same one getBtnTV gives, rather than the whole container.
     */
    @Override
    public View getClickView() {
        long startTime=System.currentTimeMillis();
        View view= mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Always null; banner content is placed through getBannerContainer and the renderer instead.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * fl_ad_img group; initBannerRender passes it to AdvancedBannerRender, and the cast requires
     * it to be a ViewGroup.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime=System.currentTimeMillis();
        ViewGroup group=(ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return group;
    }

    /**
     * Plain View lookup with no cast, so any view type under close_btn is accepted; null if
     * absent.
     */
    @Override
    public View getCloseBtn() {
        long startTime=System.currentTimeMillis();
        View view= mAdContainer.findViewById(R.id.close_btn);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Group with id fl_shake_group; the cast requires a ViewGroup, and the result is null when the
     * id is missing.
     */
    @Override
    public ViewGroup getShakeContainer() {
        long startTime=System.currentTimeMillis();
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return group;
    }

    /**
     * Protected, unlike most getters here; returns the discount_tag view cast to TextView, or null
     * if absent.
     */
    @Override
    protected TextView getAdDiscountTV() {
        long startTime=System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.discount_tag);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }
}
