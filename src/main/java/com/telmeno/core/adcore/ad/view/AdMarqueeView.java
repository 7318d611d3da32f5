/*
 * Draws nested dashed round-rect borders and animates them by redrawing itself: each onDraw pass
 * paints every border for the current frame number, then, while the view is visible, bumps the
 * frame and schedules the next pass 80 ms later. The setters only store values and invalidate, so
 * a change shows on the next pass. The frame number drives the dash offset, the colour each border
 * takes and, in style 3, which colour set is used.
 */
package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The running lights around an ad card: {@code lineCount} dashed borders that march along the edge.
 * Style 2 cycles one set of colours; style 3 switches between two sets every frame. Gradient colours,
 * when set, paint each border as a band from its solid to its stroke colour.
 */
public class AdMarqueeView extends View {
    private static final long FRAME_MS = 80;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float lineWidth;
    private int marqueeStyle = 2;
    private int[] colors = {Color.WHITE};
    private int[] altColors;
    private int[] solidColors;
    private int[] strokeColors;
    private int lineCount = 1;
    private int frame;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three dp wide; at density 2 this is 6 px, which also sets the dash lengths, the spacing
        // and the corner radius below.
        lineWidth = 3 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
    }

    public void setMarqueeStyle(int marqueeStyle) {
        this.marqueeStyle = marqueeStyle;
        invalidate();
    }

    public void setColors(int[] colors) {
        setColors(colors, null);
    }

    public void setColors(int[] colors, int[] altColors) {
        this.colors = colors;
        this.altColors = altColors;
        invalidate();
    }

    public void setLineCount(int lineCount) {
        // Clamped so that zero or a negative count still draws one border.
        this.lineCount = Math.max(1, lineCount);
        invalidate();
    }

    public void setGradientColors(int[] solidColors, int[] strokeColors) {
        this.solidColors = solidColors;
        this.strokeColors = strokeColors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = lineWidth * 1.5f;
        for (int i = 0; i < lineCount; i++) {
            // Border 0 is inset by half a stroke so its line stays inside the view, and each next
            // one steps in 1.5 strokes, so at 6 px the insets are 3, 12 and 21.
            float inset = lineWidth / 2 + i * step;
            rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
            // Dashes are 3 strokes long with gaps of 2 (18 and 12 px at 6 px); the phase moves one
            // stroke per frame, so the 30 px pattern repeats every 5 frames.
            paint.setPathEffect(new DashPathEffect(new float[]{lineWidth * 3, lineWidth * 2}, -frame * lineWidth));
            if (solidColors != null && strokeColors != null && solidColors.length > 0 && strokeColors.length > 0) {
                paint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), solidColors[i % solidColors.length],
                        strokeColors[i % strokeColors.length], Shader.TileMode.CLAMP));
            } else {
                // Style 3 takes the alternate set on odd frames when one is given; the set in use
                // must hold at least one colour.
                int[] set = marqueeStyle == 3 && altColors != null && frame % 2 == 1 ? altColors : colors;
                paint.setShader(null);
                // Adding the frame shifts the colours one border per frame: with three colours,
                // border 0 shows colours 0, 1 and 2 on frames 0, 1 and 2.
                paint.setColor(set[(i + frame) % set.length]);
            }
            canvas.drawRoundRect(rect, step * 2, step * 2, paint);
        }
        // Once the view is not visible no further pass is scheduled, so the marquee stands still
        // until something invalidates it again.
        if (getVisibility() == VISIBLE) {
            frame++;
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
