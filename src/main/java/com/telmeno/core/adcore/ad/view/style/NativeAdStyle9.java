/*
 * Renders a native ad in the ssdk_video_home_list_ad_item layout. Only three views come from
 * mAdContainer by id: the title, the close button and the image_container group. The icon, tag,
 * button, description and banner image getters return null. getClickView returns the whole
 * container rather than a button, and initBannerRender wraps image_container in an
 * AdvancedBannerRender. No fields are kept, so each getter searches the container on every call.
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

public class NativeAdStyle9 extends BaseFeedRender{

    /**
     * Keeps no state of its own; every view is resolved later through mAdContainer.
     */
    public NativeAdStyle9(Context context, ViewGroup adContainer){
        super(context, adContainer);
    }

    /**
     * Wraps the group that getBannerContainer returns (image_container), so that lookup must
     * succeed before the renderer gets a usable container.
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
     * Layout resource for this style; title, close_btn and image_container are searched within the
     * inflated container.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime=System.currentTimeMillis();
        int layoutId= R.layout.ssdk_video_home_list_ad_item;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return layoutId;
    }

    /**
     * No icon in this layout; always null.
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
     * Title view with id title; null if absent, ClassCastException if it is not a TextView.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime=System.currentTimeMillis();
        TextView view=(TextView) mAdContainer.findViewById(R.id.title);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * No tag image in this layout; always null.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * Always null because this layout has no button view; clicks go through the container returned
     * by getClickView.
     */
    @Override
    public TextView getBtnTV() {
        long startTime=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * No description view here; always null.
     */
    @Override
    public TextView getDesTV() {
        long startTime=System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * The container itself is the click view, not a child, so the result is never null when
     * mAdContainer is set.
     */
    @Override
    public View getClickView() {
        long startTime=System.currentTimeMillis();
        View view=this.mAdContainer;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Always null; images go into the image_container group through the banner renderer.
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
     * image_container must be a ViewGroup or the cast throws; null when the id is absent.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime=System.currentTimeMillis();
        ViewGroup group=(ViewGroup) mAdContainer.findViewById(R.id.image_container);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908828L){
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
        if(elapsed > 1693280908828L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }
}
