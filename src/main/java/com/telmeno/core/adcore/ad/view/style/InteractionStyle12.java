/*
 * Renders a native interstitial ad layout in which the bottom button pulses without stopping, and
 * a countdown title row is replaced by a title image once the countdown ends. The constructor
 * caches the button and the two title views from mAdContainer, so it relies on the base
 * constructor having already set that container up. setNativeDate copies the ad's button text onto
 * the cached button. initCountdownRender attaches a private CountdownBase subclass to the
 * countdown text view, and that subclass's render callback toggles the cached title views. The
 * icon, title and banner-image getters return null.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.BaseNativeAd;
import unnamed.CountdownBase;

public class InteractionStyle12 extends BaseInteractionRender {
    private TextView mBottomBtn;
    private LinearLayout llCountdownTitle;
    private ImageView sceneTitleIv;

    public InteractionStyle12(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        mBottomBtn = (TextView)mAdContainer.findViewById(R.id.bottom_btn);
        llCountdownTitle = (LinearLayout) mAdContainer.findViewById(R.id.ll_countdown_title);
        sceneTitleIv = (ImageView) mAdContainer.findViewById(R.id.scene_title_iv);
        // The scale runs from 90% to full size on both axes, pivoting on the button's centre (0.5
        // of its own width and height).
        ScaleAnimation btnScaleAnim = new ScaleAnimation(0.9f, 1.0f, 0.9f,
                1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // With REVERSE and INFINITE, each 200 ms pass alternates between growing and shrinking.
        // One grow-and-shrink cycle takes 400 ms, and nothing in this class stops it.
        btnScaleAnim.setRepeatMode(Animation.REVERSE);
        btnScaleAnim.setRepeatCount(Animation.INFINITE);
        btnScaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        btnScaleAnim.setDuration(200);
        mBottomBtn.setAnimation(btnScaleAnim);
        btnScaleAnim.start();
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_12;
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_sub_title);
    }

    @Override
    public ImageView getAdTagIV() {
        return (ImageView)mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        // This looks up the same bottom_btn view that mBottomBtn caches, so text set through
        // either path lands on one view.
        return (TextView)mAdContainer.findViewById(R.id.bottom_btn);
    }

    @Override
    public View getClickView() {
        // Only the pulsing bottom button is reported as the click target.
        return mBottomBtn;
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getCountdownTV() {
        return mAdContainer.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> bNative) {
        super.setNativeDate(bNative);
        // A null ad still goes to the base call but leaves the button's current text unchanged.
        if (bNative != null) {
            mBottomBtn.setText(bNative.getAdButtonText());
        }
    }

    @Override
    protected void initCountdownRender() {
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
    }

    /**
     * Being a non-static inner class lets render reach the outer instance's cached title views.
     */
    private class CountdownTimeRender extends  CountdownBase {
        CountdownTimeRender(TextView countdownTV) {
            super(countdownTV);
        }
        @Override
        public void render(int count) {
            // If no countdown view was found, render does nothing at all, including the title
            // switch at zero.
            TextView tv = getTextView();
            if (tv != null) {
                // While count is positive, count fills the format placeholder of the decoded
                // template; at zero or below, the row swap runs and repeating it keeps the same
                // state.
                if (count > 0) {
                    tv.setText(String.format(StringDecoder.decode(new byte[]{},
                            new byte[]{}), count));
                } else {
                    // 切换标题栏显示
                    llCountdownTitle.setVisibility(View.GONE);
                    sceneTitleIv.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
