/*
 * Sets up another interstitial ad layout, handing the base renderer views found by id in
 * mAdContainer. After the base constructor returns, the constructor rotates the light background
 * view forever and pulses the ad button forever. The button stays the click target through mAdBtn,
 * but getBtnTV returns null, so the base class gets no button text view from this style. A nested
 * countdown renderer writes each tick through a runtime-decoded HTML pattern and hides the view
 * once the value goes negative.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.CountdownBase;
import unnamed.ViewVisibilityUtils;

/**
 * 插全屏7
 */
public class InteractionStyle7 extends BaseInteractionRender {

    /**
     * Null when the layout lacks ad_btn, in which case the constructor skips the pulse and
     * getClickView returns null.
     */
    private TextView mAdBtn;

    public InteractionStyle7(Context context, ViewGroup adView) {
        super(context, adView);

        //旋转
        View bgView = this.mAdContainer.findViewById(R.id.light_bg);
        if (bgView != null) {
            // Rotates 0 to 360 degrees about the view's own centre.
            RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // One constant-speed turn per 3000 ms, repeated without end.
            animation.setDuration(3 * 1000);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            bgView.startAnimation(animation);
        }
        //按钮闪烁动画
        mAdBtn = mAdContainer.findViewById(R.id.ad_btn);
        if (mAdBtn != null) {
            // Pulses between 70% and 105% of size about the centre, 200 ms per direction, so one
            // grow-and-shrink cycle is 400 ms.
            ScaleAnimation animation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(200);
            mAdBtn.setAnimation(animation);
            animation.start();
        }
    }

    @Override
    protected void initCountdownRender() {
        // The countdown view is looked up once here, and render tolerates a null result.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
    }


    public static class CountdownTimeRender extends CountdownBase {

        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        @Override
        public void render(int value) {
            TextView textView = getTextView();
            if (textView != null) {
                // String.format puts the tick value into a pattern decoded at runtime, and
                // Html.fromHtml turns any markup in it into styled text.
                textView.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{},new byte[]{}), value)));
            }

            // A negative value hides the countdown after its final text has been set.
            if (value < 0) {
                ViewVisibilityUtils.hide(textView);
            }
        }
    }

    @Override
    public TextView getCountdownTV() {
        return mAdContainer.findViewById(R.id.countdown_tv);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getAdTitleTV() {
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.native_interction_ad_tag);

    }

    @Override
    public TextView getBtnTV() {
        // Returns null even though mAdBtn exists, so the button text view is not exposed here
        // while the same view still receives clicks.
        return null;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_des);
    }


    @Override
    public View getClickView() {
        return mAdBtn;
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public int getAdContainerLayout() {

        return R.layout.ssdk_interction_style_7;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.banner_container);
    }

}
