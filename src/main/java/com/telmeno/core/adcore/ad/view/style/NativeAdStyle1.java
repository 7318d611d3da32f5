/*
 * Supplies the views of one native ad layout to the BaseFeedRender base. getAdContainerLayout
 * names layout ssdk_native_ad_style_1, and each other getter looks its view up by id inside
 * mAdContainer on every call, with no caching. Because findViewById searches only the container's
 * current hierarchy, the getters return null until the layout's views are in mAdContainer. The
 * button doubles as the click target, and there is no banner ImageView. Instead, the banner is
 * drawn by an AdvancedBannerRender placed in the advanced_view_container group.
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

/**
 * description ssdk_native_ad_style_1
 */
public class NativeAdStyle1 extends BaseFeedRender {

    public NativeAdStyle1(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }
    /**
     * Returns the ad badge image from id ad_tag. The cast throws ClassCastException if that id is
     * bound to a view that is not an ImageView.
     */
    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView mView = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908821L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView mView = (ImageView) mAdContainer.findViewById(R.id.ad_icon);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908821L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    /**
     * Only the resource id is returned here; this method does not inflate the layout itself.
     */
    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int mView = R.layout.ssdk_native_ad_style_1;
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908821L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    /**
     * Call-to-action text comes from id default_btn, and getClickView hands back this same view.
     */
    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView mView = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908821L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    /**
     * Description text is read from the subtitle view, id ad_subtitle.
     */
    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView mView = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908821L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    /**
     * Delegates to getBtnTV, so the click target is the button itself. It is null whenever the
     * button is absent from the container.
     */
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        View clickView = getBtnTV();
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908821L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return clickView;
    }

    /**
     * Title text comes from id sceneadsdk_default_ad_title, a different view from the subtitle
     * that getDesTV returns.
     */
    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView mView = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908821L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }


    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View mView = mAdContainer.findViewById(R.id.close_btn);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908821L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    /**
     * Always null, because this layout has no single banner image. The banner goes through the
     * group returned by getBannerContainer instead.
     */
    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();

        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908821L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }


    /**
     * Returns the group with id advanced_view_container, which initBannerRender hands to
     * AdvancedBannerRender.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup mView = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908821L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }


    /**
     * Builds the banner render around getBannerContainer's result, so the container is looked up
     * at this moment. If it is not yet in mAdContainer, the render receives null.
     */
    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908821L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns the group with id fl_shake_group. Its type is inferred by the generic findViewById,
     * so a view of another type there fails with ClassCastException at this assignment.
     */
    @Override
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup mView = mAdContainer.findViewById(R.id.fl_shake_group);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908821L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }

    /**
     * Discount label from id discount_tag. Unlike the public getters this one is protected, so
     * only subclasses and this package can call it.
     */
    @Override
    protected TextView getAdDiscountTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView mView = mAdContainer.findViewById(R.id.discount_tag);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > 1693280908821L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mView;
    }
}
