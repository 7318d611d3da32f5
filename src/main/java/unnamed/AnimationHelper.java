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

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class containing reusable animation methods.
 */
public class AnimationHelper {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Creates a fading + scaling animation for transitions into the view.
     * @param context The application Context object used for animation initialization.
     * @return An AnimationSet handling fading and scaling.
     */
    public static AnimationSet createFadeScaleIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleInAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fadeInAnimation.setDuration(100);
        scaleInAnimation.setDuration(150);
        animationSet.addAnimation(fadeInAnimation);
        animationSet.addAnimation(scaleInAnimation);
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    /**
     * Creates a scaling animation for transitions into the view.
     * @param context The application Context object used for animation initialization.
     * @return An AnimationSet handling scaling.
     */
    public static AnimationSet createScaleBounceIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleInAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleInAnimation.setDuration(3000);
        scaleInAnimation.setFillAfter(true);
        scaleInAnimation.setFillBefore(false);
        scaleInAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleInAnimation);
        return animationSet;
    }

    /**
     * Creates a fading + scaling animation for transitions out of the view.
     * @param context The application Context object used for animation initialization.
     * @return An AnimationSet handling fading and scaling.
     */
    public static AnimationSet createFadeScaleOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scaleOutAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fadeOutAnimation.setDuration(100);
        scaleOutAnimation.setDuration(150);
        animationSet.addAnimation(fadeOutAnimation);
        animationSet.addAnimation(scaleOutAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    /**
     * Creates a slide-up animation for transitions into the view.
     * @param context The application Context object used for animation initialization.
     * @return An AnimationSet handling the slide.
     */
    public static AnimationSet createSlideUpIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        TranslateAnimation slideUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideUpAnimation.setDuration(250);
        animationSet.addAnimation(slideUpAnimation);
        return animationSet;
    }

    /**
     * Creates a slide-down animation for transitions out of the view.
     * @param context The application Context object used for animation initialization.
     * @return An AnimationSet handling the slide.
     */
    public static AnimationSet createSlideDownOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        TranslateAnimation slideDownAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slideDownAnimation.setDuration(250);
        animationSet.addAnimation(slideDownAnimation);
        return animationSet;
    }

    /**
     * Plays the first animator, then the second and third animators together.
     * @param view The View to animate.
     * @param endAction The listener attached to the last animator.
     */
    public static void playTextAnimators(TextView view, AnimatorListenerAdapter endAction) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        animator.setDuration(250);
        animator.setInterpolator(accelerateInterpolator);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        animator2.setDuration(250);
        animator2.setInterpolator(overshootInterpolator);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        animator3.setDuration(250);
        animator3.setInterpolator(overshootInterpolator);
        animator3.addListener(endAction);
        animatorSet.play(animator2).with(animator3).after(animator);
        animatorSet.start();
    }

    /**
     * Generates a Bundle used for starting an activity using a shared element transition.
     * @param activity The parent Activity.
     * @param view The shared View, or null for no shared element.
     * @param transitionName The transition name of the shared View.
     * @return A Bundle used for starting an activity using a shared element transition.
     */
    public static Bundle makeSharedElementBundle(Activity activity, View view, String transitionName) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (view != null) { // Add the view and transition name to the list if the view is available
            pairs.add(Pair.create(view, transitionName));
        }

        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()])).toBundle();
    }

    /**
     * Provides proper animation for changing a layout's height.
     * @param view The View to animate.
     * @param height The target height.
     * @param duration The animation duration in milliseconds.
     * @param listener The AnimatorListener to use for animation callbacks.
     */
    public static void animateHeight(final View view, final int height, long duration, Animator.AnimatorListener listener) {
        final int startingHeight = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (int)animation.getAnimatedValue() / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, startingHeight, height);
                view.requestLayout();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setDuration(duration).start();
    }

    /**
     * Shakes a view left and right a few times.
     * @param view The View to animate.
     */
    public static void shake(View view) {
        TranslateAnimation animation = new TranslateAnimation(0,-5, 0,0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
