/*
 * Binds ad style 25 to its layout. It looks up the ad tag image, the news_title text used as the
 * description, the banner container and a close button (iv_btn) inside mAdContainer by id. The
 * title, button text and banner image slots return null. initBannerRender wraps the banner
 * container in an AdvancedBannerRender with a size taken from the ad_style_15_corner dimension,
 * the same one style 26 uses. Every lookup, including the one inside initBannerRender, needs
 * mAdContainer to hold the inflated layout, and the whole container is the click view.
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

public class NativeAdStyle25 extends BaseFeedRender {

    public NativeAdStyle25(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        long current = System.currentTimeMillis();
        // The resources are read from mAdContainer, and getBannerContainer searches it too. The
        // container must therefore be set and populated before this runs.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(), mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public int getAdContainerLayout() {
        long current = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return R.layout.ssdk_native_ad_style_25;
    }

    @Override
    public ImageView getAdTagIV() {
        long current = System.currentTimeMillis();
        // Returns null if ad_tag is missing from the layout. Throws ClassCastException if that id
        // is not an ImageView.
        ImageView display = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return display;
    }

    @Override
    public TextView getAdTitleTV() {
        long current = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }

    @Override
    public TextView getDesTV() {
        long current = System.currentTimeMillis();
        // The cast throws ClassCastException if news_title is not a TextView in this layout.
        TextView display = (TextView) mAdContainer.findViewById(R.id.news_title);
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return display;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long current = System.currentTimeMillis();
        // The same id as style 23 is used. initBannerRender passes this result straight to the
        // banner render.
        ViewGroup display = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return display;
    }

    @Override
    public View getCloseBtn() {
        long current = System.currentTimeMillis();
        // The close button is found under iv_btn, not close_btn as in style 23. Renaming that id
        // in the layout requires updating this lookup.
        View display = mAdContainer.findViewById(R.id.iv_btn);
        long cost = System.currentTimeMillis() - current;
        if (cost > 1693280908825L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return display;
    }

    @Override
    public TextView getBtnTV() {
        long current = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }

    @Override
    public ImageView getBannerIV() {
        long current = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }

    @Override
    public View getClickView() {
        // Returns the root container, so clicks anywhere in the ad layout count, not only on the
        // banner.
        long current = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - current;
        if (cost > 1693280908825L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdContainer;
    }
}
