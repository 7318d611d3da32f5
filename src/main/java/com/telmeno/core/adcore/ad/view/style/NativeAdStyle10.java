/*
 * Maps the parts of a native ad to views in layout ssdk_native_ad_style_10, and adds an
 * AdMarqueeView whose style and colors are set once in the constructor. The marquee starts hidden,
 * and setDisplayMarquee later shows or hides it after passing the flag to the base. Views are
 * looked up by id in mAdContainer on each getter call. This layout has no icon, title or banner
 * image, so those getters return null, and the tv_ad_btn view serves as both call-to-action and
 * click target. The banner is drawn by an AdvancedBannerRender inside the fl_ad_img group.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewVisibilityUtils;

/**
 * description ssdk_native_ad_style_10
 */
public class NativeAdStyle10 extends BaseFeedRender {

    /**
     * Marquee view found once at construction and kept for the life of the render. It is null when
     * the container has no adMarqueeView at that moment.
     */
    private final View mAdMarqueeView;

    /**
     * marqueeStyle is passed straight to the marquee, and only values 2 and 3 also set colors
     * here.
     */
    public NativeAdStyle10(Context context, ViewGroup adContainer, int marqueeStyle) {
        super(context, adContainer);
        // Looked up right after the base constructor returns, so the marquee is configured only if
        // its view is already inside mAdContainer by then.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        if(mAdMarqueeView != null) {
            // The cast assumes adMarqueeView is an AdMarqueeView and throws ClassCastException
            // otherwise.
            final AdMarqueeView marqueeView = (AdMarqueeView) mAdMarqueeView;
            marqueeView.setMarqueeStyle(marqueeStyle);
            // Style 2 gets one array holding the same color twice, and style 3 gets two arrays of
            // three colors each. Any other value leaves the colors as AdMarqueeView already has
            // them.
            if (marqueeStyle == 2) {
                marqueeView.setColors(new int[]{0xFFFF9CB1, 0xFFFF9CB1});
            } else if (marqueeStyle == 3) {
                marqueeView.setColors(
                        new int[]{0xFF3ADCFF, 0xFFF74DFF, 0xFF49FF41},
                        new int[]{0xFFFF5959, 0xFFF3FF32, 0xFF4BFFFC}
                );
            }
            // The marquee stays hidden, whatever the style, until setDisplayMarquee(true) is
            // called.
            ViewVisibilityUtils.hide(mAdMarqueeView);
        }
    }

    /**
     * Forwards the flag to the base first, so the base receives it before the marquee's visibility
     * changes. True shows the view and false hides it.
     */
    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setDisplayMarquee(displayMarquee);
        if (displayMarquee) {
            ViewVisibilityUtils.show(mAdMarqueeView);
        } else {
            ViewVisibilityUtils.hide(mAdMarqueeView);
        }
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908822L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Wraps whatever getBannerContainer returns at this call, which is null if fl_ad_img is not
     * yet in the container.
     */
    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908822L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int mView = R.layout.ssdk_native_ad_style_10;
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908822L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    /**
     * Null because this layout has no icon slot.
     */
    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();

        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908822L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * Null because there is no separate title slot. getDesTV returns the view with id tv_ad_title,
     * so the description text lands there.
     */
    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();

        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908822L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * Badge image comes from iv_tag, not the ad_tag id that NativeAdStyle1 reads.
     */
    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView mView = mAdContainer.findViewById(R.id.iv_tag);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908822L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    /**
     * Button text comes from tv_ad_btn, and getClickView looks the same id up again.
     */
    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView mView = mAdContainer.findViewById(R.id.tv_ad_btn);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908822L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView mView = mAdContainer.findViewById(R.id.tv_ad_title);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908822L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    /**
     * Returns the same view as getBtnTV through a separate lookup, so a tap on the button is the
     * ad click.
     */
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        View mView = mAdContainer.findViewById(R.id.tv_ad_btn);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908822L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    /**
     * Null; the banner goes into the fl_ad_img group from getBannerContainer.
     */
    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908822L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup mView = mAdContainer.findViewById(R.id.fl_ad_img);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908822L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View mView = mAdContainer.findViewById(R.id.close_btn);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908822L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    /**
     * Returns the group with id fl_shake_group. It is typed by the generic findViewById, so a view
     * of another type throws ClassCastException here.
     */
    @Override
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup mView = mAdContainer.findViewById(R.id.fl_shake_group);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908822L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

}
