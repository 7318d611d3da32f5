package com.telmeno.core.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * The CSJ splash's "click-eye": when the splash ends, its view shrinks into a small window that stays
 * over the app. The splash loader attaches the ad and its view, the SDK says when the window may show,
 * and the animation shrinks the splash view before the SDK puts the small window into the container.
 */
public final class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    private static final long ANIMATION_MS = 300;
    private static final float SMALL_SCALE = 0.3f;

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean readyToShow;

    public interface ClickEyeCallback {
        void onProgress(int progress);

        void onAnimationEnd();
    }

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void attach(CSJSplashAd ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setReadyToShow(boolean readyToShow) {
        this.readyToShow = readyToShow;
    }

    /** True when a splash is attached and the SDK let its small window show. */
    public boolean isClickEyeShowing() {
        return readyToShow && splashAd != null;
    }

    /** Shrinks the splash view (progress 0..100), then takes it out of its parent and calls back. */
    public void startAnimation(View view, ViewGroup container, ClickEyeCallback callback) {
        ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> {
            int progress = (int) a.getAnimatedValue();
            float scale = 1f - (1f - SMALL_SCALE) * progress / 100f;
            view.setScaleX(scale);
            view.setScaleY(scale);
            callback.onProgress(progress);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                callback.onAnimationEnd();
            }
        });
        animator.start();
    }

    public void release() {
        splashAd = null;
        splashView = null;
        decorView = null;
        readyToShow = false;
    }
}
