/*
 * A FrameLayout that inflates a title, a description and a progress bar, then fills the bar from 0
 * to its max over a configurable time with a decelerating animation. bind sets the HTML texts and
 * creates the animator or rebuilds it when the duration changes. Attaching to a window restarts
 * the animator from zero, and detaching cancels it, so bind must run before attach for the bar to
 * animate.
 */
package com.syvetor.answer.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import com.syvetor.answer.R
import com.syvetor.answer.bean.ShowSplashInnerABean

class AnswerAView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var titleView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var descView: TextView? = null
    /**
     * Default of 5000 ms, replaced only by a positive bean.progressTimeMillis that differs from
     * it.
     */
    private var progressDuration = 5 * 1000L
    private var animator: ValueAnimator? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.gz_answer_a_layout, this, true)
        titleView = findViewById(R.id.title_tv)
        progressBar = findViewById(R.id.progress_bar)
        descView = findViewById(R.id.desc_tv)
        // The animator runs from 0 to this max, so 1000 steps give a smooth fill.
        progressBar?.max = 1000
    }

    fun bind(bean: ShowSplashInnerABean) {
        titleView?.text = Html.fromHtml(bean.title ?: "")
        descView?.text = Html.fromHtml(bean.desc ?: "")
        // Example: current 5000 and bean 3000 gives true, so the duration becomes 3000 and the
        // animator is rebuilt; a bean value of 0 or 5000 gives false and keeps the existing
        // animator.
        val diffProgressTime = bean.progressTimeMillis > 0 && progressDuration != bean.progressTimeMillis
        if (diffProgressTime) {
            progressDuration = bean.progressTimeMillis
        }
        // Reusing the animator on repeated binds with the same duration avoids adding another
        // update listener each time.
        if (animator == null || diffProgressTime) {
            // Stops the old animator so it no longer writes to the progress bar.
            animator?.cancel()
            animator = ValueAnimator.ofInt(0, progressBar?.max ?: 1000)
                .setDuration(progressDuration)
            animator?.addUpdateListener { animation: ValueAnimator ->
                progressBar?.progress = animation.animatedValue as Int
            }
            animator?.interpolator = DecelerateInterpolator()
        }
    }

    private fun startAnimation() {
        // Cancelling first ends any running pass, so start begins again at 0.
        animator?.cancel()
        animator?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops progress updates while off screen; the next attach restarts from zero.
        animator?.cancel()
    }

}
