/*
 * A View that draws an arc clockwise from twelve o'clock and grows it from 0 to 360 degrees as a
 * linear animator runs, acting as a countdown ring. startAnimation builds and starts a new
 * animator whose update listener sets sweepAngle and invalidates, so onDraw repaints with bounds
 * that onLayout computes. The cancelled flag, set by cancel and cleared by startAnimation,
 * suppresses the onRepeat and onEnd callbacks after a cancel. The other control methods act on the
 * current animator and do nothing before startAnimation has run.
 */
package com.syvetor.answer.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.syvetor.answer.R
import unnamed.StringDecoder

class TimeOutProgressBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    // 画笔
    private val circlePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ContextCompat.getColor(context, R.color.gz_placeholder_ring))
        }
    }

    /**
     * Stroked with round caps, using the width read from resources at construction.
     */
    private val arcPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = this@TimeOutProgressBarView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ContextCompat.getColor(context, R.color.gz_placeholder_wrong))
        }
    }

    // 圆的参数
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Used both as the arc's stroke width and to inset the arc bounds.
     */
    private val strokeWidth = resources.getDimension(R.dimen.gz_dp_4)
    private var radius = 0f
    // 动画进度
    private var sweepAngle = 0f
    private val gradientColors = intArrayOf()

    private var arcBounds: RectF? = null
    private var animator: ValueAnimator? = null
    /**
     * Needed because ValueAnimator.cancel also fires onAnimationEnd, which would otherwise call
     * onEnd.
     */
    private var cancelled = false


    /**
     * 开始动画，可指定周期s，次数
     */
    fun startAnimation(duration: Int, repeat: Int, onRepeat: (() -> Unit)? = null, onEnd: (() -> Unit)? = null) {
        // Cleared so the callbacks of the new run are delivered.
        cancelled = false
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener { animation ->
                sweepAngle = animation.animatedFraction * 360f
                invalidate()
            }
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (cancelled) {
                        return
                    }
                    onEnd?.invoke()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (cancelled) {
                        return
                    }
                    onRepeat?.invoke()
                }
            })
            // Negative repeat means one 300 ms sweep with duration ignored; otherwise duration is
            // seconds, so duration 5 and repeat 2 give three 5000 ms cycles, onRepeat twice and
            // onEnd once.
            if (repeat < 0) {
                setDuration(300)
            } else {
                setDuration(duration * 1000L)
                repeatCount = repeat
            }
            start()
        }
    }

    /**
     * 增加重复次数
     */
    fun addRepeat() {
        // Raises the animator's repeat count by one.
        animator?.let { anim ->
            anim.repeatCount = anim.repeatCount + 1
        }
    }

    /**
     * Lowers the repeat count by one, clamped at 0, so a count of 0 stays 0.
     */
    fun removeRepeat() {
        animator?.let { anim ->
            val newCount = anim.repeatCount - 1;
            anim.repeatCount = if (newCount < 0) {
                0
            } else {
                newCount
            }
        }
    }

    fun start() {
        // Replays the current animator without clearing cancelled, so after cancel() its callbacks
        // stay suppressed.
        animator?.start()
    }

    fun resetSweep() {
        // Clears the drawn arc without touching the animator.
        sweepAngle = 0f
        invalidate()
    }

    fun pause() {
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }

    fun cancel() {
        // Set before anim.cancel so the onAnimationEnd it triggers sees the flag and skips onEnd.
        cancelled = true
        animator?.let { anim ->
            anim.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 画进度条
        arcBounds?.let { bounds ->
            canvas?.drawArc(bounds, -90f, sweepAngle, false, arcPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 确定圆心坐标和半径
        centerX = width / 2f
        centerY = height / 2f
        radius = width / 2f

        // 矩形区域用于绘制圆弧
        val fixSize = strokeWidth / 2
        arcBounds = RectF(
            0f + fixSize,
            0f + fixSize,
            width.toFloat() - fixSize,
            height.toFloat() - fixSize
        )
    }
}
