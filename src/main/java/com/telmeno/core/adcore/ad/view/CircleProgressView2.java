/*
 * Draws a clockwise arc from the top whose sweep is the progress fraction; whoever owns the
 * countdown starts the animator and feeds its values to setProgress, and this view only pauses and
 * resumes that animator as it leaves and rejoins the window.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around the splash card's close button that fills as its countdown runs. The bound animator
 * pauses while the ring is off the window.
 */
public class CircleProgressView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private ValueAnimator animator;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProgressWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    /** @param progress 0 to 1 */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void bindAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null) {
            // Resume only acts on an animator that was paused, so one not yet started is left as
            // it is.
            animator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        // Inset by half the stroke width so the ring's outer edge is not cut off: a 4 px stroke
        // gives a 2 px inset.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Starts at -90 degrees (12 o'clock); progress 0.25 sweeps 90 degrees, ending at 3
        // o'clock.
        canvas.drawArc(rect, -90, 360 * progress, false, paint);
    }
}
