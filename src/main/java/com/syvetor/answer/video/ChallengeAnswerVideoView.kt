/*
 * Shows a two-option quiz over an answer video: it inflates a selection layout into itself, fills
 * the two options in random order, runs a per-second countdown with a progress bar, and turns a
 * tap or a timeout into one submission. Video callbacks from the base class drive it: onVideoInit
 * sets up the exams, setPlayEnabled or onVideoStarted plays the exam and starts the countdown, and
 * advanceQueue slides the next question in and restarts the countdown when the slide ends. A lock
 * and two atomic flags queue a play request that arrives during setup until setup finishes. Finger
 * and glow animators point at the correct option as a hint, and onPause/onResume decide whether
 * playback restarts.
 */
package com.syvetor.answer.video

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.syvetor.answer.R
import com.syvetor.answer.bean.ExamGroupDto
import com.syvetor.answer.bean.VideoInitBean
import com.syvetor.answer.manager.SoundPoolManager
import com.syvetor.answer.view.SelectionStrokeTextView2
import com.syvetor.answer.view.TimeOutProgressBarView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.random.Random

import unnamed.AdGate
import unnamed.AdSlotManager
import unnamed.StringDecoder
import unnamed.WebViewBridge

/**
 * Also acts as the click listener for both option views, so onClick receives taps from both of
 * them.
 */
class ChallengeAnswerVideoView(
    context: Context,
    webView: WebView,
    videoInitBean: VideoInitBean
) : BaseAnswerVideoView(context, webView, videoInitBean), View.OnClickListener {
    /**
     * Built on the first startCountdown and reused by later subscriptions, so its length is the
     * count read on that first call.
     */
    private var mCountdownObservable: Observable<Long>? = null
    /**
     * Holds the one live countdown subscription; it is disposed before each new one and on stop,
     * so ticks from an older countdown cannot reach onCountdownTick.
     */
    private var mCountdownDisposable: Disposable? = null
    private var mSlideInAnimation: Animation? = null
    private var mScaleUpAnimation: Animation? = null
    private var mScaleBackAnimation: Animation? = null
    /**
     * Set by inflateSelectionLayout; every lazy view below reads it on first access, and a lazy
     * that runs while it is still null keeps that null for good.
     */
    private var selectionLayoutView: View? = null
    private val questionContainer by lazy {
        getSelectionLayout(this@ChallengeAnswerVideoView)?.findViewById<View>(R.id.question_container)
    }
    private val questionNumClView by lazy {
        getSelectionLayout(this@ChallengeAnswerVideoView)?.findViewById<View>(R.id.question_num_cl)
    }
    private val answerTimeoutProgressBar by lazy {
        getSelectionLayout(this@ChallengeAnswerVideoView)?.findViewById<TimeOutProgressBarView>(R.id.answer_timeout_progress_bar)
    }
    private val timeOutSecondTv by lazy {
        getSelectionLayout(this@ChallengeAnswerVideoView)?.findViewById<TextView>(R.id.time_out_second_tv)
    }
    private val questionContentView by lazy {
        getSelectionLayout(this@ChallengeAnswerVideoView)?.findViewById<TextView>(R.id.question_content_stv)
    }
    private val selection1View by lazy {
        getSelectionLayout(this@ChallengeAnswerVideoView)?.findViewById<SelectionStrokeTextView2>(R.id.selection_1_stv)
    }
    private val selection2View by lazy {
        getSelectionLayout(this@ChallengeAnswerVideoView)?.findViewById<SelectionStrokeTextView2>(R.id.selection_2_stv)
    }
    private val selection1FingerLightIv by lazy {
        getSelectionLayout(this@ChallengeAnswerVideoView)?.findViewById<ImageView>(R.id.selection_1_finger_light_iv)
    }
    private val selection1FingerIv by lazy {
        getSelectionLayout(this@ChallengeAnswerVideoView)?.findViewById<ImageView>(R.id.selection_1_finger_iv)
    }
    private val selection2FingerLightIv by lazy {
        getSelectionLayout(this@ChallengeAnswerVideoView)?.findViewById<ImageView>(R.id.selection_2_finger_light_iv)
    }
    private val selection2FingerIv by lazy {
        getSelectionLayout(this@ChallengeAnswerVideoView)?.findViewById<ImageView>(R.id.selection_2_finger_iv)
    }
    /**
     * Both animator sets are created together in playFingerAnimation, so if either is non-null the
     * other is too, which stopFingerAnimation relies on for its non-null assertions.
     */
    private var fingerAnimatorSet: AnimatorSet? = null
    private var lightAnimatorSet: AnimatorSet? = null
    /**
     * Set by the delayed check after onPause and read once by onResume, which then clears it.
     */
    private var skipResumeRefresh: Boolean = false
    /**
     * True from onVideoInit until the first setPlayEnabled(true) consumes it with compareAndSet,
     * so only that first play request goes through the init handshake.
     */
    private var pendingVideoShow = AtomicBoolean(false)
    private var syncLock = Any()
    /**
     * False while onVideoInit is setting up, true after queued actions have run; read under
     * syncLock by setPlayEnabled.
     */
    private var initReady = AtomicBoolean(false)
    /**
     * Play requests queued by setPlayEnabled while setup is unfinished; onVideoInit runs and
     * clears them while holding syncLock.
     */
    private var pendingActions = CopyOnWriteArrayList<() -> Unit>()

    /**
     * The layout is inflated first so the lazy view lookups resolve to real views; a question
     * already present is shown at once.
     */
    init {
        inflateSelectionLayout()
        isPromptEnabled = false
        isTimerEnabled = false
        currentExam?.let { onExamLoaded(it) }
        SoundPoolManager.getInstance().loadSound()
    }

    companion object {
        /**
         * Gives the lazy view properties access to the inflated layout.
         */
        private fun getSelectionLayout(view: ChallengeAnswerVideoView): View? {
            return view.selectionLayoutView
        }

        private fun getScaleBackAnimation(view: ChallengeAnswerVideoView): Animation? {
            return view.mScaleBackAnimation
        }

        private fun setScaleBackAnimation(view: ChallengeAnswerVideoView, animation: Animation?) {
            view.mScaleBackAnimation = animation
        }

        /**
         * intervalRange emits 1..N, one value per second, so with N = 10 the value 7 leaves 3 and
         * starts the pulse, 8 and 9 pulse again, and 10 leaves 0 and submits on timeout.
         */
        private fun onCountdownTick(countdownSeconds: Long, view: ChallengeAnswerVideoView, aLong: Long) {
            val countdownLeft = countdownSeconds - aLong
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdownLeft
            view.timeOutSecondTv?.text = countdownLeft.toString()
            if (aLong >= countdownSeconds) {
                // A timeout submits with index set to retryCount and an empty answer, so
                // submitAnswer takes its retryCount branch.
                view.submitAnswer(view.retryCount, "")
            } else if ((1..3).contains(countdownLeft)) {
                //缩放动画
                view.playScaleUpAnimation()
            }
        }

        /**
         * Gives the queued action and the slide-in listener a way to start the countdown.
         */
        private fun startCountdownFromCallback(view: ChallengeAnswerVideoView) {
            view.startCountdown()
        }

        private fun resetCountdownTextFromCallback(view: ChallengeAnswerVideoView) {
            view.resetCountdownText()
        }

        /**
         * Runs 500 ms after onPause; the flag is set only when the top activity's canonical name
         * lacks the decoded prefix, and onResume then skips restarting playback.
         */
        private fun updateSkipResumeFlag(view: ChallengeAnswerVideoView) {
            ActivityUtils.getTopActivity()?.let { topActivity ->
                val topClazzName = topActivity.javaClass.canonicalName?.orEmpty().orEmpty()
                if (!topClazzName.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + topActivity.javaClass.canonicalName
                    view.skipResumeRefresh = true
                } else {
                    view.skipResumeRefresh = false
                }
            }
        }

    }

    private fun inflateSelectionLayout() {
        // Inflated with attachToRoot false and then added by hand so it fills this view with
        // MATCH_PARENT in both directions.
        selectionLayoutView = LayoutInflater.from(context)
                .inflate(R.layout.gz_answer_challenge_selection_layout, this, false)
                .also {
                    //将选择提示布局加载进去
                    addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                }
        selection1View?.setOnClickListener(this@ChallengeAnswerVideoView)
        selection2View?.setOnClickListener(this@ChallengeAnswerVideoView)
    }

    /**
     * Returns early when auto advance is off, when an answer is already being handled, or when a
     * request to show arrives while either hint animator is still running, so repeated show calls
     * do not restart it.
     */
    override fun setHintVisible(hintVisible: Boolean) {
        if (!isAutoAdvance) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        //倘若是已经进入答题模式 就不需要显示手指滑动提示了
        if (isAnswering) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
         if (hintVisible && (fingerAnimatorSet?.isRunning == true || lightAnimatorSet?.isRunning == true)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        if (hintVisible) {
            currentExam?.let { question ->
                if (question.answerVos.isNullOrEmpty()) {
                    return
                }

                // The option text shown in the first slot decides which slot holds the correct
                // answer, since onExamLoaded shuffles the slots.
                val selAnswer = selection1View?.getAnswerText().orEmpty()

                // 正确答案不在第一个选项时提示第二个选项
                var selectionIndex = 0
                // Only the first correct option counts: if options are A (wrong) and B (correct)
                // and slot 1 shows B, the index stays 0; if slot 1 shows A, it becomes 1.
                for (option in question.answerVos) {
                    if (option.correct) {
                        selectionIndex = if (selAnswer != option.answerName) 1 else 0
                        break
                    }
                }
                playFingerAnimation(selectionIndex)
            }
        } else {
            stopFingerAnimation()
        }

    }


    /**
     * Both flags are set before taking the lock, so a setPlayEnabled(true) from then on either
     * waits for the lock and plays, or, having got in first, queues its action for this block to
     * run.
     */
    override fun onVideoInit(videoInitBean: VideoInitBean?) {
        super.onVideoInit(videoInitBean)
        videoInitBean?.let {
            pendingVideoShow.set(true)
            initReady.set(false)
            synchronized(syncLock) {
                setupExams(it, false)
                AdGate.getInstance().init(it)
                currentExam?.let { question -> onExamLoaded(question) }
                // Queued actions run before resetState and before initReady turns true, all under
                // the lock, so no other play request can run between them.
                for (action in pendingActions) {
                    action.invoke()
                }
                pendingActions.clear()
                resetState()
                initReady.set(true)
            }
        }
    }

    /**
     * The exam is played and the countdown started only when a current question exists.
     */
    override fun onVideoStarted() {
        super.onVideoStarted()
        resetState()
        currentExam?.let { question ->
            onExamLoaded(question)
            playCurrentExam()
            startCountdown()
        }
    }

    override fun setPlayEnabled(enabled: Boolean) {
        super.setPlayEnabled(enabled)
        if (enabled) {
            // Only the first enable after onVideoInit goes through the lock; later enables play
            // and start the countdown straight away.
            if (pendingVideoShow.compareAndSet(true, false)) {
                synchronized(syncLock) {
                    if (initReady.get()) {
                        playCurrentExam()
                        startCountdown()
                    } else {
                        // 初始化尚未完成，待初始化结束后再执行
                        pendingActions.add {
                            playCurrentExam()
                            startCountdownFromCallback(this)
                        }
                    }
                }
            } else {
                playCurrentExam()
                startCountdown()
            }
        } else {
            pausePlayback()
        }
    }

    /**
     * The slide-in listener resets the countdown text when the slide starts and restarts the
     * countdown when it ends.
     */
    override fun advanceQueue() {
        super.advanceQueue()
        playSlideInAnimation()
    }

    /**
     * Resets both option views before the size check, so a question with fewer than two options
     * leaves them empty, with no answers set.
     */
    override fun onExamLoaded(question: ExamGroupDto.ExamQuestion) {
        timeOutSecondTv?.text = AdGate.getInstance().getCountdownSeconds().toString()
        // TextView.setText 是防 null 处理
        questionContentView?.text = question.question.orEmpty()
        isAutoPlay = AdGate.getInstance().isAutoPlayEnabled()

        SelectionStrokeTextView2.randomizeCorrectScore()
        selection1View?.resetViews()
        selection2View?.resetViews()

        // 防异常错误处理
        if ((question.answerVos?.size ?: 0) < 2) {
            return
        }

        // randIndex is 0 or 1; with options [X, Y], 0 puts X in slot 1 and Y in slot 2, and 1
        // swaps them; options past the second are never shown.
        val randIndex = (0 until 2).random(Random)
        question.answerVos?.let {
            val option1 = it[randIndex]
            selection1View?.setAnswer(
                option1.answerName,
                option1.correct
            )

            // 另一个选项
            val option2 = it[if (randIndex == 0) 1 else 0]
            selection2View?.setAnswer(
                option2.answerName,
                option2.correct
            )
        }
    }

    /**
     * The index passed is the tapped slot (0 or 1), not the option's place in answerVos.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.selection_1_stv -> submitAnswer(0, selection1View?.getAnswerText().orEmpty())
            R.id.selection_2_stv -> submitAnswer(1, selection2View?.getAnswerText().orEmpty())
        }
    }

    /**
     * 播放滑动进入的动画
     */
    private fun playSlideInAnimation() {
        if (null == mSlideInAnimation) {
            // Moves the question container from one own width to the right back to its place over
            // 500 ms; the animation and its listener are made once and reused.
            mSlideInAnimation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f
            )
            mSlideInAnimation!!.duration = 500
            mSlideInAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    resetCountdownTextFromCallback(this@ChallengeAnswerVideoView)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    startCountdownFromCallback(this@ChallengeAnswerVideoView)
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })
        }
        questionContainer?.startAnimation(mSlideInAnimation)
    }

    private fun playScaleUpAnimation() {
        questionNumClView?.let {
            if (mScaleUpAnimation == null) {
                // Grows the question number view to 1.25 times around its centre over 300 ms; at
                // the end a sound plays and a matching 300 ms shrink, made once, returns it to
                // normal size.
                mScaleUpAnimation = ScaleAnimation(1f, 1.25f, 1f, 1.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                mScaleUpAnimation!!.duration = 300
                mScaleUpAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        SoundPoolManager.getInstance().play2()

                        if (getScaleBackAnimation(this@ChallengeAnswerVideoView) == null) {
                            setScaleBackAnimation(
                                this@ChallengeAnswerVideoView,
                                ScaleAnimation(1.25f, 1f, 1.25f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                            )
                            getScaleBackAnimation(this@ChallengeAnswerVideoView)?.apply {
                                duration = 300
                            }
                        }

                        it.startAnimation(getScaleBackAnimation(this@ChallengeAnswerVideoView))
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })
            }

            it.startAnimation(mScaleUpAnimation)
        }
    }

    /**
     * Puts the full countdown value back in the text and clears the progress sweep, ready for the
     * next startCountdown.
     */
    private fun resetCountdownText() {
        timeOutSecondTv?.text = AdGate.getInstance().getCountdownSeconds().toString()
        answerTimeoutProgressBar?.resetSweep()
    }

    /**
     * 提交答案
     */
    private fun submitAnswer(index: Int, answer: String) {

        //倘若已经选择了答案
        if (isAnswering) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }


        //答案提交 就需要问题停掉
        stopCountdown()

        currentExam?.let { question ->

            if (question.answerVos.isNullOrEmpty()) {
                return
            }

            var correctAnswer = ""
            var answerIndex = 0
            // Both loops keep the last match: answerIndex is the position in answerVos of the last
            // option whose name equals answer, or 0 when none does, as with a timeout's empty
            // answer; correctAnswer is the last correct option's name.
            question.answerVos.forEachIndexed { _index, item ->
                if (item.answerName == answer) {
                    answerIndex = _index
                }
                if (item.correct) {
                    correctAnswer = item.answerName
                }
            }

            val isCorrect = correctAnswer == answer
            // With auto advance off, the result goes to the WebView flagged false and the method
            // returns before isAnswering is set, so neither the result views nor the next exam
            // load change.
            if (!isAutoAdvance) {
                WebViewBridge.pushGroupWithStats(webView, question, answerIndex, false, isAutoPlay, hasPlayed)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return
            }

            // 标记为答题
            isAnswering = true

            // When the index equals retryCount, both options show the false result, a different
            // exam key is loaded, and the method returns without notifying the WebView or setting
            // finished.
            if (index == retryCount) {
                loadExam(AdSlotManager.getInstance().pickQuaternaryKey(), 7)
                selection1View?.showResult(false)
                selection2View?.showResult(false)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return
            }

            // The tapped slot gets showResult(true) and the other slot gets showResult(false).
            if (index == 0) {
                selection1View?.showResult(true)
                selection2View?.showResult(false)
            } else {
                selection1View?.showResult(false)
                selection2View?.showResult(true)
            }

            // Correct and wrong answers each load from a different key source with a different
            // second argument.
            if (isCorrect) {
                loadExam(AdSlotManager.getInstance().pickPrimaryKey(), 3)
            } else {
                loadExam(AdSlotManager.getInstance().pickSecondaryKey(), 4)
            }

            // 选中回调接口
            WebViewBridge.pushGroupWithStats(webView, currentExam, answerIndex, true, isAutoPlay, hasPlayed)

            finished.set(true)
        }

    }

    /**
     * Disposing keeps the subscription object, so startCountdown can dispose it again without
     * harm; the progress bar is paused, not reset.
     */
    private fun stopCountdown() {
        if (mCountdownDisposable != null) {
            mCountdownDisposable?.dispose()
        }
        answerTimeoutProgressBar?.pause()
    }

    /**
     * 开始答题倒计时
     */
    private fun startCountdown() {

        // The progress bar and the tick stream both take their length from AdGate's countdown
        // seconds, so the bar runs for the same length as the ticks.
        answerTimeoutProgressBar?.startAnimation(AdGate.getInstance().getCountdownSeconds().toInt(), 0)

        val countdownSeconds = AdGate.getInstance().getCountdownSeconds()
        if (mCountdownObservable == null) {
            // Ticks start one second after subscribing and run on the main thread, so
            // onCountdownTick can set view text directly.
            mCountdownObservable = Observable.intervalRange(1, countdownSeconds, 1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        mCountdownDisposable?.dispose() //防止多次申请
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdownSeconds
        mCountdownDisposable = mCountdownObservable?.subscribe { aLong: Long ->
            onCountdownTick(countdownSeconds, this@ChallengeAnswerVideoView, aLong)
        }
    }

    /**
     * hasPlayed is set here and read by stopFingerAnimation, so stopping does nothing until a hint
     * has been shown.
     */
    private fun playFingerAnimation(selectionIndex: Int) {
        hasPlayed = true
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (fingerAnimatorSet == null) {
            fingerAnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.finger_animator) as AnimatorSet
        }
        if (lightAnimatorSet == null) {
            lightAnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.light_animator) as AnimatorSet
        }
        // The same two animator sets are retargeted to the chosen slot's finger and glow views
        // each time; the other slot's views are not hidden here.
        if (selectionIndex == 0) {
            selection1FingerLightIv?.visibility = View.VISIBLE
            selection1FingerIv?.visibility = View.VISIBLE
            lightAnimatorSet?.setTarget(selection1FingerLightIv)
            fingerAnimatorSet?.setTarget(selection1FingerIv)
            lightAnimatorSet?.start()
            fingerAnimatorSet?.start()
        } else {
            selection2FingerLightIv?.visibility = View.VISIBLE
            selection2FingerIv?.visibility = View.VISIBLE
            lightAnimatorSet?.setTarget(selection2FingerLightIv)
            fingerAnimatorSet?.setTarget(selection2FingerIv)
            lightAnimatorSet?.start()
            fingerAnimatorSet?.start()
        }
    }

    /**
     * Clears hasPlayed and cancels the pending start whenever a hint was shown, but cancels the
     * animators and hides all four hint views only if either animator has started.
     */
    private fun stopFingerAnimation() {
        if (!hasPlayed) { //没有播放之前就可以停掉了
            return
        }
        hasPlayed = false
        //在这里取消耗时启动
        cancelStartTimeout()
        if (fingerAnimatorSet?.isStarted == true || (lightAnimatorSet?.isStarted == true)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            fingerAnimatorSet!!.cancel()
            lightAnimatorSet!!.cancel()
            selection1FingerLightIv?.visibility = GONE
            selection1FingerIv?.visibility = GONE
            selection2FingerLightIv?.visibility = GONE
            selection2FingerIv?.visibility = GONE
        }
    }

    /**
     * The check is delayed so that it reads the activity that ends up on top after the pause, not
     * the one being paused.
     */
    override fun onPause() {
        super.onPause()
        ThreadUtils.runOnUiThreadDelayed({
            updateSkipResumeFlag(this)
        }, 500)
    }

    /**
     * The flag is cleared after each resume, so it skips at most one restart.
     */
    override fun onResume() {
        super.onResume()
        if (!skipResumeRefresh) {
            restartPlayback()
        }
        skipResumeRefresh = false
    }


}
