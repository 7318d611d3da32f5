/*
 * Sets up an interstitial ad layout with an icon, title, subtitle and a bottom button, each found
 * by id in mAdContainer and returned to the base renderer. The constructor caches the bottom
 * button and starts an endless scale pulse on it. That one view serves as both the button text
 * view and the click target. Ad media goes into the advanced view container rather than an image
 * view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * 插全屏8
 */
public class InteractionStyle8 extends BaseInteractionRender {

    /**
     * Assigned once in the constructor, and the same view is returned by both getBtnTV and
     * getClickView.
     */
    private final TextView mBtn;


    public InteractionStyle8(Context context, ViewGroup adView) {
        super(context, adView);
        // No null check follows, so the layout must contain bottom_btn, or setAnimation below
        // throws a NullPointerException.
        mBtn = mAdContainer.findViewById(R.id.bottom_btn);
        // Pulses from 90% to 105% about the centre, reversing every 200 ms, which gives a 400 ms
        // cycle and a gentler swing than a 0.7 start.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);
        mBtn.setAnimation(animation);
        animation.start();
    }


    @Override
    public TextView getCountdownTV() {
        return mAdContainer.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.icon);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return mBtn;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.sub_title);
    }

    @Override
    public View getClickView() {
        // Delegates to getBtnTV, so the clickable view always matches the button view.
        return getBtnTV();
    }


    @Override
    public ImageView getBannerIV() {
        // No separate banner image view is offered, and media is placed in the container returned
        // by getBannerContainer.
        return null;
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_8;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }



}
