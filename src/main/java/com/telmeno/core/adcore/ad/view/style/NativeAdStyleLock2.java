/*
 * Renders a native ad in the ssdk_native_ad_style_locker2 layout. Icon, title, tag, button,
 * description, close and banner-container views are looked up by id in mAdContainer, and only the
 * banner image getter returns null. getClickView delegates to getBtnTV, so the button view is also
 * the click target. initBannerRender wraps the banner_container group in an AdvancedBannerRender.
 * No fields are kept, and each getter searches the container on every call.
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

public class NativeAdStyleLock2 extends BaseFeedRender{


    /**
     * Only calls the base constructor; this style holds no fields of its own.
     */
    public NativeAdStyleLock2(Context context, ViewGroup adContainer){
        super(context, adContainer);
    }


    /**
     * View with id title cast to TextView; null if missing, ClassCastException if it is another
     * view type.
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
     * Tag image with id ad_tag; the cast requires an ImageView.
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
     * Button text view with id btn; getClickView reuses this method, so a change here also changes
     * the click target.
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
     * Description from the view with id des.
     */
    @Override
    public TextView getDesTV() {
        long startTime=System.currentTimeMillis();
        TextView view=(TextView) mAdContainer.findViewById(R.id.des);
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Delegates to getBtnTV, so the click target is the btn view. A null from getBtnTV is returned
     * unchanged.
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
     * Icon image with id icon; null when the layout lacks it.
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
     * Always null; banner content goes into banner_container through the renderer.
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
     * Layout resource for this style; every id looked up in this class is searched within it.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime=System.currentTimeMillis();
        int layoutId= R.layout.ssdk_native_ad_style_locker2;
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return layoutId;
    }

    /**
     * banner_container group; the cast throws if that id names a non-group view.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime=System.currentTimeMillis();
        ViewGroup group=(ViewGroup) mAdContainer.findViewById(R.id.banner_container);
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
     * Calls getBannerContainer at this point, so banner_container must already be in mAdContainer
     * or the renderer receives null.
     */
    @Override
    protected void initBannerRender() {
        long startTime=System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed > 1693280908829L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
