/*
 * Binds the third interstitial-style ad layout. Each overridden getter resolves one ad element by
 * id within mAdContainer and hands the view, or null when the id is absent, back to the caller.
 * The set of ids matches style 2, except that the banner is placed in banner_container and the
 * layout resource differs. There is no banner image view, and no view references are kept between
 * calls.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

public class InteractionStyle3 extends BaseInteractionRender{
    /**
     * The base class receives the context and container. Every lookup below is scoped to that
     * container, so ids outside it are not found.
     */
    public InteractionStyle3(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        // If the countdown id is missing from the container, findViewById returns null and the
        // caller gets null. No exception is raised at this point.
        TextView txtApp = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1693280908818l)
    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return txtApp;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View closeBtn = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1693280908818l)
    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return closeBtn;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This style uses banner_container, unlike style 2, which uses banner_container_inner.
        ViewGroup fullscreenContainer = mAdContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1693280908818l)
    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return fullscreenContainer;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView imgApp = mAdContainer.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1693280908818l)
    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imgApp;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        // title is a generic id. findViewById returns the first match found in the tree, so a
        // second view with this id under the container could be returned instead.
        TextView txtApp = mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1693280908818l)
    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return txtApp;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView tipIcon = mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1693280908818l)
    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tipIcon;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // If the btn view is not a TextView, the implicit generic cast throws ClassCastException
        // here.
        TextView txtBtn = mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1693280908818l)
    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return txtBtn;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView txtDes = mAdContainer.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1693280908818l)
    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return txtDes;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The click view and the button text view are the same btn view, so clicks are bound only
        // to that button.
        View txtBtn = mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1693280908818l)
    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return txtBtn;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1693280908818l)
    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No banner image exists in this style, and null is always returned. Code that calls
        // getBannerIV must handle null.
        return null;
    }


    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1693280908818l)
    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This is the layout resource for this style. It must contain every id looked up above, or
        // those getters return null.
        return R.layout.ssdk_interction_style_3;
    }

    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1693280908818l)
    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same constant 1 as the other styles.
        return 1;
    }
}
