/*
 * Turns the outlined text view into an answer option with three looks: default, correct and wrong.
 * Each look sets text color, outline color and background drawable together. The default look is
 * applied after XML inflation, onAnswerClick switches to correct or wrong, and resetAnswerState
 * restores the default. A pair of 80 ms animators scales the view up to 1.2 and back, and each one
 * cancels the other before it starts.
 */
package com.syvetor.answer.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.syvetor.answer.R
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder

/**
 * 答题界面的正确答案选项以及错误答案选项
 */
class SelectionStrokeTextView
@JvmOverloads
constructor (context: Context , attrs: AttributeSet ? = null, defStyleAttr:Int = 0) :
    CustomStrokeTextView(context, attrs, defStyleAttr) {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    // 选项的描边颜色
    private val defaultStrokeTextColor = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), mStrokeColor)
    // Each outline color is built with parseColorOr, passing the inherited stroke color as the
    // second argument.
    private val correctStrokeTextColor = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), mStrokeColor)
    private val wrongStrokeTextColor = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), mStrokeColor)
    // 选项的文字颜色
    private val defaultTextColor = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTextColor)
    // currentTextColor is whatever color TextView resolved from XML when this initializer runs.
    private val correctTextColor = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTextColor)
    private val wrongTextColor = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentTextColor)

    // Drawables are loaded once per view; a null result clears the background when it is applied.
    private val correctDrawable: Drawable? = ContextCompat.getDrawable(
        context,
        R.drawable.gz_answer_selection_correct_bg
    )
    private val wrongDrawable: Drawable? = ContextCompat.getDrawable(
        context,
        R.drawable.gz_answer_selection_wrong_bg
    )
    private val defaultDrawable: Drawable? = ContextCompat.getDrawable(
        context,
        R.drawable.gz_answer_selection_bg
    )
    // 定义从TextView的初始缩放值恢复到默认缩放值的动画
    private var touchUpAnimator: ValueAnimator? = null
    // 从默认缩放值到指定缩放值的动画
    private var touchDownAnimator: ValueAnimator? = null
    // 初始化抬起事件的初始缩放值
    private var touchUpStartScaleX = 0f
    private var touchUpStartScaleY = 0f

    private var isStartTouchUpAnimatorInOneTouch = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs only for views inflated from XML; a view created in code keeps its initial look
        // until resetAnswerState is called.
        resetAnswerState()
    }

    // Sets all three properties in both branches, so no part of a previous look is left behind.
    fun onAnswerClick(isCorrect: Boolean) {
        if (isCorrect) {
            setTextColor(correctTextColor)
            setBorderStrokeColor(correctStrokeTextColor)
            background = correctDrawable
        } else {
            setTextColor(wrongTextColor)
            setBorderStrokeColor(wrongStrokeTextColor)
            background = wrongDrawable
        }
    }

    fun resetAnswerState() {
        setTextColor(defaultTextColor)
        setBorderStrokeColor(defaultStrokeTextColor)
        background = defaultDrawable
    }

    // 从默认缩放值放大到1.2倍
    private fun startTouchDownAnimator() {
        if (touchDownAnimator == null) {
            // Created once and reused; the value 0..1 maps to scale 1.0..1.2, so halfway (0.5)
            // gives 1.1 on both axes.
            touchDownAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(80)
            touchDownAnimator?.let { down ->
                down.addUpdateListener { animation ->
                    scaleX = 1f + 0.2f * (animation.animatedValue as Float)
                    scaleY = 1f + 0.2f * (animation.animatedValue as Float)
                }
            }
        }
        // 动画未结束时进行重置
        touchUpAnimator?.let { up ->
            if (up.isRunning) {
                // Stops the shrink so both listeners never write the scale at once.
                up.cancel()
            }
        }
        // 开始运行放大动画
        touchDownAnimator?.let { down ->
            if (down.isRunning) {
                down.cancel()
            }
            // Restarting from value 0 resets scale to 1.0 even if a previous grow was midway.
            down.start()
        }
    }

    // 从抬起时的缩放值恢复到默认缩放值
    private fun startTouchUpAnimator() {
        if (touchUpAnimator == null) {
            // Runs 1 to 0 so the first update, at value 1.0, can record the scale the view has
            // when shrinking begins.
            touchUpAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(80)
            touchUpAnimator!!.let { up ->
                up.addUpdateListener { animation ->
                    if (animation.animatedValue as Float == 1.0f) {
                        touchUpStartScaleX = scaleX
                        touchUpStartScaleY = scaleY
                        LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchUpStartScaleX + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchUpStartScaleY)
                    }
                    // 直接加减乘除以及取绝对值等完成从初始值恢复到默认缩放值
                    scaleX = 1 + ((touchUpStartScaleX -  1) * (animation.animatedValue as Float))
                    scaleY = 1 + ((touchUpStartScaleY -  1) * (animation.animatedValue as Float))
                    LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchUpStartScaleX + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + animation.animatedValue as Float)
                }
            }
        }
        // 动画未结束时进行重置
        touchDownAnimator?.let { down ->
            if (down.isRunning) {
                // Cancels the grow so it cannot keep raising the scale during the shrink.
                down.cancel()
            }
        }
        // 开始运行恢复动画
        touchUpAnimator?.let { up ->
            if (up.isRunning) {
                up.cancel()
            }
            // Restarting re-records the start scale, so a shrink begins from wherever the grow
            // stopped.
            up.start()
        }
    }
}
