/*
 * Binds ad style 24 to its layout, where the icon image (iv_ad_icon) is the only view looked up by
 * id. Every other slot returns null, including the banner container, close button and all text
 * views. initBannerRender is overridden to install no banner render, which matches the null banner
 * container. The icon lookup needs mAdContainer to already hold the inflated layout, and the whole
 * container is returned as the click view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

public class NativeAdStyle24 extends BaseFeedRender {

    public NativeAdStyle24(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        long current = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public int getAdContainerLayout() {
        long current = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - current;
        if (cost > 1693280908825L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R.layout.ssdk_native_ad_style_24;
    }

    @Override
    public ImageView getAdTagIV() {
        long current = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long current = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }

    @Override
    public TextView getDesTV() {
        long current = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long current = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }

    @Override
    public View getCloseBtn() {
        long current = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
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
        // The root container is the click view because the icon is the only child this style looks
        // up.
        long current = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return mAdContainer;
    }

    @Override
    public ImageView getIconIV() {
        // The only child lookup in this style, and it is repeated on every call. It returns null
        // if the id is absent and throws ClassCastException if iv_ad_icon is not an ImageView.
        long current = System.currentTimeMillis();
        ImageView display = (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
        long cost = System.currentTimeMillis() - current;if (cost > 1693280908825L) {System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));}return display;
    }
}
