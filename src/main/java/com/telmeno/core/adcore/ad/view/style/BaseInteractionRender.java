/*
 * Base for interaction-style native ad renders, adding a countdown display and a configurable
 * banner renderer to the base render. The constructor builds a text countdown renderer when the
 * subclass provides a countdown TextView. Countdown updates then go to that renderer, and become
 * no-ops when it is absent. The banner renderer takes an image style from an overridable hook,
 * where 0 keeps the banner's own default. Every method times itself and prints the elapsed time
 * only past a fixed threshold.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.BaseNativeAd;
import unnamed.Countdown;
import unnamed.CountdownTextRenderer;

/**
 * 基础Render
 */

public abstract class BaseInteractionRender extends BaseNativeAdRender implements IInteractionAdRender {

    public BaseInteractionRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // This runs during the superclass-chain construction, so a subclass's getCountdownTV
        // override cannot rely on its own fields set in its constructor.
        initCountdownRender();
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer());
        // With the default hook returning 0, setImageStyle is skipped and the banner keeps its own
        // style; a subclass returning, say, 2 gets setImageStyle(2).
        int style = getImageStyle();
        if (style != 0){
            bannerRender.setImageStyle(style);
        }
        setBannerRender(bannerRender);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908814L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> data) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(data);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908814L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void initCountdownRender(){
        long startTime = System.currentTimeMillis();
        TextView countdownTV = getCountdownTV();
        if (countdownTV != null){
            // No renderer is set when the TextView is null, leaving mCountdownRender null.
            setCountdownTimeRender(new CountdownTextRenderer(countdownTV));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908814L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void setCountdownTimeRender(Countdown countdownRender){
        long startTime = System.currentTimeMillis();
        mCountdownRender = countdownRender;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908814L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Declared without an initializer, so the value assigned from the constructor's
     * initCountdownRender call is not reset afterwards.
     */
    private Countdown mCountdownRender;

    @Override
    public void renderCountdownTime(int leftSecond) {
        long startTime = System.currentTimeMillis();
        if (mCountdownRender != null){
            // Forwards the remaining seconds unchanged; with no countdown view this call does
            // nothing.
            mCountdownRender.render(leftSecond);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908814L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        long startTime = System.currentTimeMillis();
        // The flag is not stored here; only the timing runs, so subclasses needing it must
        // override.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908814L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 可被覆写的style
     */
    protected int getImageStyle(){
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908814L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

}
