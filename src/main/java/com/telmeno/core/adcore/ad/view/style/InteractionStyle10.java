/*
 * Renders an interstitial ad as a single large image with a text button along the bottom, built on
 * BaseInteractionRender. The constructor finds bottom_btn in mAdContainer and starts a looping
 * pulse on it, so mAdContainer must already hold the layout when this runs. The getters look up
 * child views by id, getBannerIV returns null, and getClickView returns the pulsing bottom button,
 * making it the click target. setNativeDate lets the base handle the ad first and then copies the
 * ad's button text onto that button, while getImageStyle reports style 1.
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

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.BaseNativeAd;

/**
 * 插屏广告 样式10：单大图。（底部文字按钮）
 */
public class InteractionStyle10 extends BaseInteractionRender {
    /**
     * The bottom text button, found once in the constructor and reused as click target and holder
     * of the button text; it is a different view from the default_btn returned by getBtnTV.
     */
    private final TextView mBottomBtn;

    public InteractionStyle10(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // If the layout lacks bottom_btn this is null and the constructor fails at setAnimation.
        mBottomBtn = (TextView) mAdContainer.findViewById(R.id.bottom_btn);
        // Scales from 90% to 105% about the view's centre; with REVERSE and INFINITE repeat each
        // 200 ms leg alternates growing and shrinking, so one full pulse takes 400 ms and it never
        // ends by itself.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        animation.setRepeatCount(ScaleAnimation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);
        mBottomBtn.setAnimation(animation);
        // setAnimation only attaches the animation to the button; start() makes it begin with the
        // next frame drawn.
        animation.start();
    }

    @Override
    public TextView getCountdownTV() {
        long tempstart = System.currentTimeMillis();
        TextView resultView = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908817L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    @Override
    public ImageView getIconIV() {
        long tempstart = System.currentTimeMillis();
        ImageView resultView = (ImageView) mAdContainer.findViewById(R.id.ad_icon);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908817L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    @Override
    public View getCloseBtn() {
        long tempstart = System.currentTimeMillis();
        View resultView = mAdContainer.findViewById(R.id.close_btn);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908817L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    @Override
    public TextView getAdTitleTV() {
        long tempstart = System.currentTimeMillis();
        TextView resultView = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908817L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    @Override
    public ImageView getAdTagIV() {
        long tempstart = System.currentTimeMillis();
        ImageView resultView = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908817L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    @Override
    public TextView getBtnTV() {
        long tempstart = System.currentTimeMillis();
        TextView resultView = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908817L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    @Override
    public TextView getDesTV() {
        long tempstart = System.currentTimeMillis();
        TextView resultView = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908817L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    /**
     * The bottom button, not getBtnTV's view, is handed out as the view that takes ad clicks.
     */
    @Override
    public View getClickView() {
        long tempstart = System.currentTimeMillis();
        View resultView = mBottomBtn;
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908817L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    /**
     * Always returns null; this style exposes its large image area only through
     * getBannerContainer.
     */
    @Override
    public ImageView getBannerIV() {
        long tempstart = System.currentTimeMillis();
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908817L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long tempstart = System.currentTimeMillis();
        int result = R.layout.ssdk_interction_style_10;
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908817L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    /**
     * The large image is placed in advanced_view_container, which must be a ViewGroup in layout
     * ssdk_interction_style_10.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long tempstart = System.currentTimeMillis();
        ViewGroup resultView = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908817L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return resultView;
    }

    /**
     * Base handling runs first, then the bottom button gets the ad's button text; a null ad skips
     * only the text step, so the button keeps the text it already had.
     */
    @Override
    public void setNativeDate(BaseNativeAd<?> adData) {
        long tempstart = System.currentTimeMillis();
        super.setNativeDate(adData);
        if(adData != null) {
            mBottomBtn.setText(adData.getAdButtonText());
        }
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908817L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Reports image style 1, the same value InteractionStyle1 passes to AdvancedBannerRender on
     * its big-image path.
     */
    @Override
    protected int getImageStyle() {
        long tempstart = System.currentTimeMillis();
        long tempend = System.currentTimeMillis();
        long templen = tempend - tempstart;
        if(templen> 1693280908817L){
            System.out.println(templen + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return 1;
    }
}
