/*
 * Static helpers for view and property animations, plus a scene-transition Bundle builder. The
 * create* methods only build and return view-animation sets, which the caller must attach and
 * start itself. animateTextViewSpin, animateHeight and shake start their animations at once. The
 * class keeps three interpolators in static fields, and animateTextViewSpin reuses two of them on
 * every call. Its constructor throws, so every member is used statically.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringFog;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper2 {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 gives a stronger overshoot than the no-argument OvershootInterpolator used in
     * createShrinkAnimation, whose default tension is 2.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Every member is static, so construction is refused outright.
     */
    public AnimationHelper2() {
        throw new UnsupportedOperationException(StringFog.decrypt(new byte[]{},new byte[]{}));
    }

    /**
     * Fades in over 100 ms while scaling up from 80% over 150 ms, so the whole set ends when the
     * longer 150 ms scale finishes. A bounce interpolator is set on the set.
     */
    public static AnimationSet createBounceInAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // RELATIVE_TO_SELF with 0.5 on both axes puts the pivot at the view's own centre, so the
        // view grows outward evenly rather than from its top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909452L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
        }
        return  animationSet;
    }

    /**
     * Only the scale animation is added here: from half size to full size over 3000 ms (30 * 100)
     * with a bounce.
     */
    public static AnimationSet createScaleFillAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(30 * 100);
        // Fill-after keeps the final full-size scale applied once the animation ends. These fill
        // flags are set on the child animation, not on the set.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909452L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
        }
        return  animationSet;
    }

    /**
     * The reverse of createBounceInAnimation: fades out over 100 ms and shrinks to 80% about the
     * centre over 150 ms, with an overshoot interpolator on the set.
     */
    public static AnimationSet createShrinkAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909452L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
        }
        return  animationSet;
    }

    public static AnimationSet createSlideUpAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // The Y values are in multiples of the view's own height: from 1 (one full height below
        // its place) to 0, so the view slides up into position over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909452L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
        }
        return  animationSet;
    }

    public static AnimationSet createSlideDownAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // Moves from its place (0) down by one full view height (1). With no fill-after set, the
        // view snaps back when the animation ends, so a caller that wants it gone must also hide
        // it.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909452L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
        }
        return  animationSet;
    }


    /**
     * Runs three 250 ms property animators on the view, whose property names come from decrypted
     * strings. The first runs from 0 to 360 with acceleration. The other two then run together
     * from 0.2 to 1.0 with the tension-4 overshoot, so the whole sequence takes about 500 ms. Only
     * the trailing animator gets the listener, so its start and end callbacks fire at about 250 ms
     * and 500 ms.
     */
    public static  void animateTextViewSpin(TextView view, AnimatorListenerAdapter animatorListenerAdapter) {
        long startTime = System.currentTimeMillis();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator leadingAnimator = ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{},new byte[]{}), 0, 360);
        leadingAnimator.setDuration(250);
        leadingAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator followingAnimator = ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{},new byte[]{}), 0.2f, 1.0f);
        followingAnimator.setDuration(250);
        followingAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator trailingAnimator = ObjectAnimator.ofFloat(view, StringFog.decrypt(new byte[]{},new byte[]{}), 0.2f, 1.0f);
        trailingAnimator.setDuration(250);
        trailingAnimator.setInterpolator(overshootInterpolator);
        trailingAnimator.addListener(animatorListenerAdapter);
        // play(a).with(b).after(c) starts a and b together, and only once c has ended.
        animatorSet.play(followingAnimator).with(trailingAnimator).after(leadingAnimator);
        animatorSet.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909452L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
        }
    }


    /**
     * Wraps at most one shared-element pair into an activity-options Bundle. A null view gives an
     * empty pair array, which still produces a scene-transition Bundle, just with no shared
     * elements.
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String transitionName) {
        long startTime = System.currentTimeMillis();
        List<Pair<View, String>> pairs = new ArrayList();
        if (view != null) {
            pairs.add(Pair.create(view, transitionName));
        }
        // The array is sized to the list, so toArray fills it directly and the list's zero-or-one
        // pair becomes the varargs argument.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()]));
        Bundle bundle = optionsCompat.toBundle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909452L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
        }
        return  bundle;
    }

    /**
     * The start height is captured once, when this method is called. A ValueAnimator then steps
     * integers from 1 to 100 over durationMillis, and each update turns the value v into the
     * fraction v / 100 and interpolates between the start and target heights. For example, with a
     * start of 200, a target of 600 and v = 25: fraction 0.25 gives 200 + 0.25 * 400 = 300. The
     * first frame (v = 1) is already 1% of the way, and v = 100 lands exactly on the target.
     */
    public static void animateHeight(final View view, final int targetHeight, long durationMillis, Animator.AnimatorListener finishCallback) {
        long startTime = System.currentTimeMillis();
        final int startHeight = view.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long updateStartTime = System.currentTimeMillis();
                // animate 1 -> 100.
                int animatedIntValue = (int) animation.getAnimatedValue();
                // transform 1 -> 100 of animation range to 0 -> 1 of fraction range.
                float fraction = animatedIntValue / 100.0f;
                IntEvaluator intEvaluator = new IntEvaluator();
                int animHeight = intEvaluator.evaluate(fraction, startHeight, targetHeight);
                // The height is written into the view's existing layout params, and requestLayout
                // makes it take effect. The view must already have layout params, or this line
                // throws on each update.
                view.getLayoutParams().height = animHeight;
                view.requestLayout();
                long elapsed = System.currentTimeMillis() - updateStartTime;
                if (elapsed > 1693280909452L) {
                    System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
                }
            }
        });
        // The finish callback is optional; a null one simply means no listener is added.
        if (finishCallback != null) {
            valueAnimator.addListener(finishCallback);
        }
        // setDuration returns the same animator, so start() runs with this duration.
        valueAnimator.setDuration(durationMillis).start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909452L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Shifts the view 5 pixels left and back, in absolute pixels. A repeat count of 3 in REVERSE
     * mode gives four 100 ms runs (0→-5, -5→0, 0→-5, -5→0). The shake lasts 400 ms and ends where
     * it started.
     */
    public static void shake(View view) {
        long startTime = System.currentTimeMillis();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909452L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
        }
    }
}
