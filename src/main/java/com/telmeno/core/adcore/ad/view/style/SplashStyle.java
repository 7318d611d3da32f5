/*
 * Renders a splash-screen ad and closes it on its own after a three-second countdown.
 * setNativeDate looks up the progress ring, close button and background image and styles them. It
 * then builds a 0-to-1 animator that fills the ring and clicks the close button when it ends,
 * hands the ad to the base class and calls loading. loading posts loadSuccess to the banner
 * container so the aspect-ratio check runs after layout, and loadSuccess starts the countdown. The
 * banner render subclass fills mBg with a blurred copy of each shown image, and destroy tears the
 * animator down.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.CircleProgressView2;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.concurrent.TimeUnit;

import unnamed.BaseNativeAd;
import unnamed.ViewVisibilityUtils;

public class SplashStyle extends BaseFeedRender {
    private CircleProgressView2 mProgress;
    /**
     * Found in setNativeDate; getCloseBtn returns this field, so it is null before that call.
     */
    private View mClose;
    /**
     * Blurred backdrop behind the banner image; loadSuccess shows it only for tall containers, and
     * the render hides it when blurring fails.
     */
    private ImageView mBg;//高度占满时使用。

    /**
     * Three-second countdown; null before setNativeDate and after destroy, which loadSuccess
     * checks before starting it.
     */
    private ValueAnimator mAnimator;

    public SplashStyle(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    protected void initBannerRender() {
        
        long start = System.currentTimeMillis();
        // Anonymous render so each image shown in the banner container also feeds the blurred
        // backdrop; it reads mBg, so it relies on setNativeDate having found that view first.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer()) {

            @Override
            protected void tryAndShow(Bitmap bitmap, ImageView imageView) {
        
                long start = System.currentTimeMillis();
                super.tryAndShow(bitmap, imageView);

                //在设置图片之后，进行背景处理。
                Bitmap blurred = blurBitmap(imageView.getContext(), bitmap);
                if (blurred != null) {//优先使用模糊背景。
                    // CENTER_CROP fills the backdrop view without distortion, cropping the edges
                    // of the blurred image if the aspect ratios differ.
                    mBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mBg.setImageBitmap(blurred);
                } else {
                    // blurBitmap returns null on any failure, so the backdrop is hidden rather
                    // than shown without a blurred image.
                    ViewVisibilityUtils.hide(mBg);
                }

                
                long end = System.currentTimeMillis();
if (end - start > 1693280908829L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        };
        // Passes image style 1 to the render, where VideoDrawStyle passes 2 through getDrawStyle.
        render.setImageStyle(1);
        
        setBannerRender(render);

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> customAd) {
        
        long start = System.currentTimeMillis();
        // Views are looked up in mAdContainer; a missing id yields null and the styling calls
        // below would throw NullPointerException.
        mProgress = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        mClose = mAdContainer.findViewById(R.id.close_btn);
        mBg = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        
        Context context = mProgress.getContext();
        int progressWidth = context.getResources().getDimensionPixelOffset(R.dimen.ssdk_splash_style_close_progress_width);
        mProgress.setProgressColor(ContextCompat.getColor(context, R.color.ssdk_splash_style_close_progress_color));
        mProgress.setProgressWidth(progressWidth);

        // Insets the close button by half the ring's stroke on every side, e.g. a 6 px stroke
        // gives 3 px margins; the int cast truncates, so a 5 px stroke gives 2 px. Layout params
        // that are not margin params are left unchanged.
        ViewGroup.LayoutParams lp = mClose.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins((int) (progressWidth * 0.5f),
                    (int) (progressWidth * 0.5f), (int) (progressWidth * 0.5f), (int) (progressWidth * 0.5f));
            mClose.setLayoutParams(lp);
        }

        //倒计时
        mAnimator = ValueAnimator.ofFloat(0, 1f);
        // Each frame pushes the animated fraction, 0 to 1, into the ring; the cast is valid
        // because the animator was built with ofFloat.
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                
                long start = System.currentTimeMillis();
                float progress = (float) animation.getAnimatedValue();
                mProgress.setProgress(progress);
                
                long end = System.currentTimeMillis();
if (end - start > 1693280908829L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                
                long start = System.currentTimeMillis();
                
                long end = System.currentTimeMillis();
if (end - start > 1693280908829L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                
                long start = System.currentTimeMillis();
                // Clicking the close button runs whatever close handling the button has, so the ad
                // dismisses itself when the countdown finishes. Android also calls onAnimationEnd
                // after cancel on a running animator, which is why destroy removes the listeners
                // first.
                mClose.performClick();
                
                long end = System.currentTimeMillis();
if (end - start > 1693280908829L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                
                long start = System.currentTimeMillis();
                
                long end = System.currentTimeMillis();
if (end - start > 1693280908829L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                
                long start = System.currentTimeMillis();
                
                long end = System.currentTimeMillis();
if (end - start > 1693280908829L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
        // 3000 ms from start to auto-close.
        mAnimator.setDuration(TimeUnit.SECONDS.toMillis(3));
        // The base class runs after the views are styled and the animator exists, and before the
        // ring is bound and loading begins.
        super.setNativeDate(customAd);
        //绑定动画到进度条
        mProgress.bindAnimator(mAnimator);

        // Starts the deferred transition that ends by starting the countdown.
        loading();

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        TextView viewById = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView viewById = mAdContainer.findViewById(R.id.ad_tag);

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        TextView viewById = mAdContainer.findViewById(R.id.default_btn);

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView viewById = mAdContainer.findViewById(R.id.ad_subtitle);

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        ImageView viewById = mAdContainer.findViewById(R.id.ad_icon);

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // The same view that loading makes visible.
        View viewById = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        // No single banner ImageView here; images go into getBannerContainer through the render
        // built in initBannerRender.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return R.layout.ssdk_splash_style_layout_1;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup viewById = mAdContainer.findViewById(R.id.fl_ad_img);

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        View res = mClose;

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return res;
    }

    /**
     * Returns a blurred copy of image at the same size in ARGB_8888, or null if any step throws,
     * including for a null image. The RenderScript context is built from the application context
     * and destroyed in finally on both paths.
     */
    protected Bitmap blurBitmap(Context context, Bitmap image) {
        
        long start = System.currentTimeMillis();
        Bitmap outputBitmap = null;
        RenderScript rs = null;
        try {
            outputBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(context.getApplicationContext());
            Allocation allIn = Allocation.createFromBitmap(rs, image);
            Allocation allOut = Allocation.createFromBitmap(rs, outputBitmap);
            ScriptIntrinsicBlur scriptIntrve = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // Radius in pixels; ScriptIntrinsicBlur accepts values above 0 up to 25, and larger
            // values blur more.
            scriptIntrve.setRadius(5f);
            scriptIntrve.setInput(allIn);
            scriptIntrve.forEach(allOut);
            // forEach writes only into the output allocation; copyTo moves the pixels back into
            // outputBitmap before the canvas draws on it.
            allOut.copyTo(outputBitmap);

            Canvas canvas = new Canvas(outputBitmap);
            // Paints a single colour over the whole blurred bitmap using the canvas's default
            // blending.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{},new byte[]{})));
        } catch (Exception e) {
            // The finally block still runs here, so rs is destroyed even when null is returned.
            return null;
        } finally {
            if (rs != null) {
                rs.destroy();
            }

            
            long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return outputBitmap;
    }

    //过渡
    protected void loading() {
        long start = System.currentTimeMillis();
        ViewGroup bannerContainer = getBannerContainer();
        // Shows the other-content layout immediately, before the ratio check.
        mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);
        // Posting defers loadSuccess to a later turn of the UI message queue, after pending
        // layout, so the measured sizes it reads reflect the laid-out container.
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                
                long start = System.currentTimeMillis();
                loadSuccess();
                
                long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    protected void loadSuccess() {
        long start = System.currentTimeMillis();

        // The backdrop shows only when the container is taller than 16:9 portrait, e.g. 1080x2160
        // gives 2.0 > 1.78 and shows mBg, while 1080x1920 gives exactly 16/9 and hides it.
        final float bgRatio = 16f / 9f;
        if (mAdContainer != null ) {
            //宽高比 竖着的高度基本占满屏幕，需要显示模糊背景。
            float proB = 1f * mAdContainer.getMeasuredHeight() / mAdContainer.getMeasuredWidth();
            if (proB> bgRatio) {
                ViewVisibilityUtils.show(mBg);
            } else {
                ViewVisibilityUtils.hide(mBg);
            }
        }
        // Because of the null check, the countdown starts only between setNativeDate and destroy.
        if (mAnimator != null) {
            mAnimator.start();//3秒自动作为关闭
        }

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Listeners are removed before cancel because cancelling a running animator also calls
     * onAnimationEnd, which would click close; nulling the field stops a later loadSuccess from
     * restarting it.
     */
    public void destroy() {
        long start = System.currentTimeMillis();
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
