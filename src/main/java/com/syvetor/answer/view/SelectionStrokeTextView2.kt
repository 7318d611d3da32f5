/*
 * A FrameLayout that shows one quiz answer option with its text, a correct or wrong icon, a
 * percentage label and a progress bar scaled to 1000. Child views are found in onFinishInflate, so
 * until then every view reference is null and calls that touch them do nothing. Callers set the
 * text and the selection flag with setAnswer, then showResult restyles the option and animates the
 * bar toward a score. The scores live in the companion object and every instance shares them: one
 * random correct score in 800..900 and its complement to 1000.
 */
package com.syvetor.answer.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvetor.answer.R
import unnamed.StringDecoder

class SelectionStrokeTextView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Text colors come from parseColorOr, with a color resource as the second argument; the
     * percent colors below follow the same pattern.
     */
    private val normalTextColor: Int = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ContextCompat.getColor(context, R.color.gz_placeholder_text))
    private val correctTextColor: Int = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ContextCompat.getColor(context, R.color.gz_placeholder_correct))
    private val answerColor: Int = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ContextCompat.getColor(context, R.color.gz_placeholder_answer))

    private val percentNormalColor: Int = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ContextCompat.getColor(context, R.color.gz_placeholder_text))
    private val percentCorrectColor: Int = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ContextCompat.getColor(context, R.color.gz_placeholder_correct))
    private val percentWrongColor: Int = parseColorOr(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ContextCompat.getColor(context, R.color.gz_placeholder_wrong))

    /**
     * Backgrounds for the three states; resetViews restores normalBackground and showResult picks
     * one of the other two.
     */
    private val correctBackground: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.gz_answer_selection_correct_bg2)
    private val wrongBackground: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.gz_answer_selection_wrong_bg2)
    private val normalBackground: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.gz_answer_selection_bg2)

    /**
     * Progress drawables swapped into the bar by showResult; the branch without percent styling
     * uses wrongProgressDrawable as well.
     */
    private val correctProgressDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.gz_answer_select_progress_correct_bg)
    private val wrongProgressDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.gz_answer_select_progress_wrong_bg)

    private var rootView: View? = null
    private var progressBar: ProgressBar? = null
    private var answerText: TextView? = null
    private var correctIcon: ImageView? = null
    private var wrongIcon: ImageView? = null
    private var percentText: TextView? = null
    /**
     * Set by setAnswer and read by showResult to choose between the correct and wrong scores.
     */
    private var selected = false
    private var highlighted = false
    private var progressAnimator: ValueAnimator? = null
    private var pressInAnimator: ValueAnimator? = null
    private var pressOutAnimator: ValueAnimator? = null
    private var progressListener: ValueAnimator.AnimatorUpdateListener? = null
    /**
     * Scale captured on the first frame of the press-out animation, so the view can shrink back to
     * 1 from wherever press-in left off.
     */
    private var savedScaleX = 0f
    private var savedScaleY = 0f

    @SuppressLint("")
    fun setAnswer(answer: String, selected: Boolean) {
        answerText?.text = answer
        this.selected = selected
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + answer +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + selected
    }

    /**
     * Returns the option to its neutral look, hiding icons, percent and bar; onFinishInflate calls
     * it once after finding the views.
     */
    fun resetViews() {
        rootView?.background = normalBackground
        correctIcon?.visibility = GONE
        wrongIcon?.visibility = GONE
        answerText?.setTextColor(normalTextColor)
        percentText?.visibility = GONE
        progressBar?.visibility = GONE
    }

    fun getAnswerText(): String = answerText?.text?.toString() ?: ""

    @SuppressLint("")
    fun showResult(showPercent: Boolean) {
        // When showPercent is false, only the percent label and the secondary progress appear, in
        // the neutral color, while background, icons and text color stay as they are. Example: a
        // selected option with correctScore 850 reads 85.0% and its secondary bar grows to 850.
        if (!showPercent) {
            percentText?.text = "${(if (selected) correctScore else wrongScore) / 10.0}%"
            percentText?.setTextColor(percentNormalColor)
            percentText?.visibility = VISIBLE

            progressBar?.apply {
                progress = 0
                progressDrawable = wrongProgressDrawable
                animateProgress(if (selected) correctScore else wrongScore, true)
                visibility = VISIBLE
            }
            return
        }
        // A selected option gets the correct look, and its primary progress animates to
        // correctScore.
        if (selected) {
            rootView?.background = correctBackground
            correctIcon?.visibility = VISIBLE
            wrongIcon?.visibility = GONE
            answerText?.setTextColor(correctTextColor)

            percentText?.text = "${correctScore / 10.0}%"
            percentText?.setTextColor(percentCorrectColor)
            percentText?.visibility = VISIBLE

            progressBar?.apply {
                progressDrawable = correctProgressDrawable
                // Both progress values are cleared, so the bar starts empty whatever an earlier
                // call left in it.
                secondaryProgress = 0
                progress = 0
                visibility = VISIBLE
                animateProgress(correctScore, false)
            }
            return
        }
        // Any unselected option gets the wrong look with the complementary score.
        rootView?.background = wrongBackground
        correctIcon?.visibility = GONE
        wrongIcon?.visibility = VISIBLE
        answerText?.setTextColor(normalTextColor)

        percentText?.text = "${wrongScore / 10.0}%"
        percentText?.setTextColor(percentWrongColor)
        percentText?.visibility = VISIBLE

        progressBar?.apply {
            progressDrawable = wrongProgressDrawable
            secondaryProgress = 0
            progress = 0
            visibility = VISIBLE
            // The bar never animates below 150 even when the label says less: with correctScore
            // 880, wrongScore is 120, the label reads 12.0% and the bar goes to 150.
            animateProgress(Math.max(wrongScore, 150), false)
        }
    }

    /**
     * Reuses one 500 ms animator for both progress values. The old update listener is removed
     * before a new one is added, so only the latest call's listener writes to the bar. Cancelling
     * before setIntValues stops any run still in flight.
     */
    private fun animateProgress(target: Int, isSecondary: Boolean) {
        if (progressAnimator == null) {
            progressAnimator = ValueAnimator().apply {
                duration = 500L
            }
        }

        progressAnimator?.let { animator ->
            progressListener?.let { animator.removeUpdateListener(it) }

            progressListener = ValueAnimator.AnimatorUpdateListener { anim ->
                if (isSecondary) {
                    progressBar?.secondaryProgress = anim.animatedValue as Int
                } else {
                    progressBar?.progress = anim.animatedValue as Int
                }
            }

            animator.addUpdateListener(progressListener!!)
            animator.cancel()
            animator.setIntValues(target)
            animator.start()
        }
    }

    /**
     * Scales the view from 1 to 1.2 over 80 ms, first cancelling a running press-out so the two
     * animators never write scale at the same time.
     */
    private fun animatePressIn() {
        if (pressInAnimator == null) {
            pressInAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(80L).apply {
                addUpdateListener { anim ->
                    scaleX = 1 + 0.2f * (anim.animatedValue as Float)
                    scaleY = 1 + 0.2f * (anim.animatedValue as Float)
                }
            }
        }
        pressOutAnimator?.takeIf { it.isRunning }?.cancel()
        pressInAnimator?.let {
            if (it.isRunning) it.cancel()
            it.start()
        }
    }

    /**
     * Runs a fraction from 1 to 0 over 80 ms and interpolates scale from the saved value back to
     * 1. Example: if press-in stopped at 1.1, the halfway frame gives 1 + 0.1 * 0.5 = 1.05.
     */
    private fun animatePressOut() {
        if (pressOutAnimator == null) {
            pressOutAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(80L).apply {
                addUpdateListener { anim ->
                    val fraction = anim.animatedValue as Float
                    // Only the first frame has a fraction of exactly 1, so the starting scale is
                    // captured once per run.
                    if (fraction == 1f) {
                        savedScaleX = scaleX
                        savedScaleY = scaleY
                        val startMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + savedScaleX +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + savedScaleY
                    }
                    scaleX = 1 + (savedScaleX - 1) * (anim.animatedValue as Float)
                    scaleY = 1 + (savedScaleY - 1) * (anim.animatedValue as Float)
                    val stepMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + savedScaleX +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (anim.animatedValue as Float)
                }
            }
        }
        pressInAnimator?.takeIf { it.isRunning }?.cancel()
        pressOutAnimator?.let {
            if (it.isRunning) it.cancel()
            it.start()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflates the layout into this FrameLayout itself, so the views found below are its
        // children.
        val view = LayoutInflater.from(context).inflate(R.layout.gz_answer_selection_view, this, true)
        rootView = view.findViewById(R.id.answer_root_view)
        progressBar = view.findViewById(R.id.progress_bar)
        // Matches MAX_PROGRESS, the scale the scores use.
        progressBar?.max = 1000
        answerText = view.findViewById(R.id.answer_text_tv)
        correctIcon = view.findViewById(R.id.answer_result_correct_iv)
        wrongIcon = view.findViewById(R.id.answer_result_wrong_iv)
        percentText = view.findViewById(R.id.select_percent_tv)
        resetViews()
    }

    companion object {
        const val MAX_PROGRESS = 1000
        private val decodedLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Scores are in tenths of a percent, out of MAX_PROGRESS.
        private var storedCorrectScore = 0
        private var storedWrongScore = 0

        /**
         * Recomputed from correctScore on every read, so it follows any new correct score. The
         * clamp at 0 never applies here because correct scores stay at or below 900.
         */
        private val wrongScore: Int
            get() {
                storedWrongScore = (MAX_PROGRESS - correctScore).coerceAtLeast(0)
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + storedWrongScore
                return storedWrongScore
            }

        /**
         * Drawn on first read and then kept, so every option in every instance shows the same
         * value until randomizeCorrectScore runs; zero marks the unset state.
         */
        private val correctScore: Int
            get() {
                if (storedCorrectScore == 0) {
                    storedCorrectScore = randomScore.coerceAtLeast(0)
                }
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + storedCorrectScore
                return storedCorrectScore
            }

        /**
         * Each read yields a new value in 800..900, both ends included.
         */
        private val randomScore: Int
            get() = (800..900).random()

        /**
         * Draws a fresh correct score for the next round; wrongScore picks it up on its next read.
         */
        fun randomizeCorrectScore() {
            storedCorrectScore = randomScore.coerceAtLeast(0)
        }
    }
}
