/*
 * Plays each question's video in a full-size player under a cover image and keeps it in step with
 * a web page that shows the questions. Questions come from a queue. The init bean fills it first,
 * and web callbacks add more later. The view holds a current and a next question and preloads the
 * next one's URL. When the player reports state 5, handleState acts on the mode of the latest
 * loadExam call: it plays a follow-up clip, pushes stats to the page, or marks the web side ready.
 * Advancing needs both webReady and dataReady, which are set under lock by separate paths, so
 * whichever arrives second calls advanceQueue.
 */
package com.syvetor.answer.video

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.answer.R
import com.syvetor.answer.bean.AnswerWebCallbackBean
import com.syvetor.answer.bean.ExamGroupDto
import com.syvetor.answer.bean.VideoInitBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import com.syvetor.basis.utils.DebugUtils
import unnamed.AdGate
import unnamed.AdSlotManager
import unnamed.ProxyPreloader
import unnamed.StringDecoder
import unnamed.WebViewBridge

import xyz.doikki.videoplayer.player.AndroidMediaPlayer
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.MyVideoView
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager
import xyz.doikki.videoplayer.render.TextureRenderViewFactory

/**
 * 答题视频控制器基类，负责 Web/Video 协调与队列缓冲。
 */
abstract class BaseAnswerVideoView(
    context: Context,
    webView: WebView,
    videoInitBean: VideoInitBean
) : FrameLayout(context), AnswerVideoCallback, BaseVideoView.OnStateChangeListener {
    /**
     * Created once in initViews during construction. Its state changes come back through
     * onPlayStateChanged.
     */
    var videoView: MyVideoView<AndroidMediaPlayer>? = null

    var webView: WebView? = null
    var coverView: ImageView? = null
    var finished = AtomicBoolean(false)
    var isPaused = false
    var hasPlayed = false
    /**
     * webReady and dataReady are the two halves of the advance handshake. Each is set true by its
     * own path and both are cleared in advanceQueue, so every advance needs fresh signals from
     * both sides.
     */
    var webReady = AtomicBoolean(false)
    var dataReady = AtomicBoolean(false)

    /**
     * Gates three things: whether advanceQueue starts the new question's video, whether the start
     * timeout shows the hint, and whether restartPlayback resumes.
     */
    private var playEnabled = true
    var isAnswering = false
    var isAutoAdvance = true
    var isAutoPlay = false
    var isPromptEnabled = true
    var isTimerEnabled = true
    /**
     * Passed unchanged to pushGroupWithStats when the mode is STATE_FINISHED.
     */
    val retryCount = 5
    /**
     * Mode of the latest loadExam call. handleState reads it on player state 5 to choose the next
     * step.
     */
    var mode = 0

    /**
     * nextExam is taken off the queue early so its URL can be preloaded before it becomes current.
     */
    var currentExam: ExamGroupDto.ExamQuestion? = null
    var nextExam: ExamGroupDto.ExamQuestion? = null
    var lastExam: ExamGroupDto.ExamQuestion? = null
    /**
     * Unbounded, so offer never rejects. poll returns null when the queue is empty.
     */
    val examQueue = LinkedBlockingQueue<ExamGroupDto.ExamQuestion>()

    /**
     * Guards the check-then-set on webReady and dataReady, so the two paths cannot both see the
     * other flag false and both skip advanceQueue.
     */
    val lock = Any()
    private var startTimer: Observable<Long>? = null
    private var idleTimer: Observable<Long>? = null
    private var timeoutDisposable: Disposable? = null
    private var idleDisposable: Disposable? = null

    init {
        this.webView = webView
        // Only builds views and fills the queue. Nothing plays until playCurrentExam or
        // advanceQueue loads a question.
        initViews()
        setupExams(videoInitBean, true)
    }


    private fun initViews() {
        // The config goes to VideoViewManager globally, not only to the view created below.
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder().setLogEnabled(DebugUtils.getDebugInfo())
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .setRenderViewFactory(TextureRenderViewFactory.create())
                .build()
        )

        val video = MyVideoView<AndroidMediaPlayer>(context).apply {
            setScreenScaleType(6)
            setEnableAudioFocus(false)
            // Player state changes from this view arrive in onPlayStateChanged.
            setOnStateChangeListener(this@BaseAnswerVideoView)
        }
        videoView = video
        addView(video, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        coverView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.gz_answer_defult_video_cover)
        }
        // Added after the video, so it draws on top. showCover raises it for each new URL and
        // state 3 removes it.
        addView(coverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Replaces the queue only when the bean carries a non-empty exam list. Otherwise the existing
     * queue is polled. For example, exams [A,B,C] give currentExam=A, nextExam=B and a queue of
     * [C]. If a poll returns null, currentExam or nextExam keeps its previous value.
     */
    fun setupExams(videoInitBean: VideoInitBean, initStats: Boolean) {
        videoInitBean.examGroupInfo?.let { info ->
            info.exams?.takeUnless { it.isNullOrEmpty() }?.let { exams ->
                examQueue.clear()
                examQueue.addAll(exams)
            }
        }

        examQueue.poll()?.let { first ->
            currentExam = first
        }

        examQueue.poll()?.let { second ->
            nextExam = second
            second.playUrl?.takeIf { it.isNotEmpty() }
                ?.let { url -> ProxyPreloader.getInstance().preload(url, second.examId) }
        }

        if(initStats){
            AdSlotManager.getInstance().commitAllPending()
        }
    }


    /**
     * Does nothing when there is no current question or it has no URL. The idle timer calls this
     * to replay the question.
     */
    fun playCurrentExam() {
        currentExam?.takeUnless { it.playUrl.isNullOrEmpty()}
            ?.let { loadExam(it.playUrl, STATE_PREPARED, currentExam) }
    }

    /**
     * Disposing the old subscription before subscribing again restarts the 30-second countdown on
     * every call. When it fires on the main thread, the hint appears only if the user is not
     * answering and play is enabled.
     */
    private fun scheduleStartTimeout() {
        if (startTimer == null) {
            startTimer = Observable.timer(30, TimeUnit.SECONDS)
        }
        timeoutDisposable?.dispose()
        timeoutDisposable = startTimer!!.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isAnswering && isPlayEnabled) {
                    setHintVisible(true)
                }
            }
    }

    /**
     * Restarts a 60-second countdown that replays the current question. pausePlayback and
     * detaching cancel it.
     */
    fun scheduleIdleTimeout() {
        if (idleTimer == null) {
            idleTimer = Observable.timer(60, TimeUnit.SECONDS)
        }
        idleDisposable?.dispose()
        idleDisposable = idleTimer!!.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { playCurrentExam() }
    }

    /**
     * If the player already holds the same URL, it replays instead of reloading. This is how
     * STATE_ANSWER_SHOWN loops the same clip. A new URL raises the cover first and passes the
     * player both the proxy URL and the original.
     */
    fun loadExam(url: String, mode: Int, exam: ExamGroupDto.ExamQuestion? = null) {
        val sameUrl = videoView?.getCurrentUrl() == url
        this.mode = mode

        // In prepared mode, any preload of this URL is cancelled and its proxy URL is used. Other
        // modes only look up the proxy URL.
        val httpUrl =
            if (mode == STATE_PREPARED) ProxyPreloader.getInstance().cancelAndGetProxyUrl(url) else ProxyPreloader.getInstance()
                .getProxyUrl(url)
        if (sameUrl) {
            videoView?.replay(true)
        } else {
            showCover()
            videoView?.play(httpUrl, url)
        }
        // Only a question load (STATE_PREPARED) sends the group to the page and starts the hint
        // timeout.
        if (mode == STATE_PREPARED) {
            WebViewBridge.pushGroup(webView,exam, isAutoPlay)
            if(isTimerEnabled)
                scheduleStartTimeout()
        }
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        val key = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + httpUrl
    }

    fun cancelStartTimeout() {
        timeoutDisposable?.dispose()
    }

    fun cancelIdleTimer() {
        idleDisposable?.dispose()
    }

    /**
     * Leaves dataReady as it is, so data that has already arrived still waits for the next
     * web-ready signal.
     */
    fun resetState(){
        isAnswering = false
        webReady.set(false)
    }

    abstract fun onExamLoaded(exam: ExamGroupDto.ExamQuestion)

    override fun onPlayerStateChanged(state: Int) {}

    open fun onVideoInit(view: VideoInitBean?) {}

    override fun onVideoStarted() {}

    open fun onVideoReleased() {}

    /**
     * A null result is ignored. Otherwise it updates the AdGate counters, appends the non-null
     * exams to the queue, then does the data half of the handshake.
     */
    override fun onAnswerWebCallback(result: AnswerWebCallbackBean?) {
        result?.let {
            val stats = AdGate.getInstance()
            stats.setAnswerTotal(it.answerExamTotal)
            stats.setCorrectCount(it.correctTotal)
            stats.setCurrChallengeCorrect(it.currChallengeCorrect)
            it.exams?.forEach { exam ->
                if (exam != null) {
                    examQueue.offer(exam)
                }
            }
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            val list = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + if (it.exams == null) StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else JsonUtils.formatJson(
                JSON.toJSONString(it.exams)
            )
            synchronized(lock) {
                dataReady.set(true)
                if (webReady.get()) {
                    advanceQueue()
                }
            }
        }
    }

    /**
     * Flags are cleared first so the next advance needs both signals again. For example, with
     * current=A, next=B and queue [C,D], the result is last=A, current=B, next=C and queue [D].
     */
    open fun advanceQueue() {
        webReady.set(false)
        dataReady.set(false)
        finished.set(false)
        isAnswering = false
        lastExam = currentExam
        // Refills nextExam from the queue when it is empty, so the first queued item becomes
        // current and is not skipped.
        if (nextExam == null) {
            nextExam = examQueue.poll()
        }
        currentExam = nextExam
        nextExam = examQueue.poll()
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        val currentLog = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + if (currentExam == null) StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) else JsonUtils.formatJson(JSON.toJSONString(currentExam))
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        val nextLog = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + if (nextExam == null) StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) else JsonUtils.formatJson(JSON.toJSONString(nextExam))
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        val queueLog = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + JsonUtils.formatJson(JSON.toJSONString(examQueue))

        // onExamLoaded runs even when play is disabled. The video loads only when play is enabled
        // and the URL is non-empty.
        currentExam?.let { current ->
            onExamLoaded(current)
            if (!current.playUrl.isNullOrEmpty() && playEnabled) {
                loadExam(current.playUrl, STATE_PREPARED, current)
            }
        }

        nextExam?.let { next ->
            if (!next.playUrl.isNullOrEmpty()) {
                ProxyPreloader.getInstance().preload(next.playUrl, next.examId)
            }
        }
    }

    /**
     * Cancels the idle timer along with pausing. restartPlayback does not restart that timer.
     */
    open fun pausePlayback() {
        cancelIdleTimer()
        videoView?.pause()
    }

    open fun restartPlayback() {
        if (isPlayEnabled) {
            videoView?.resume()
        }
    }

    override fun setPlayEnabled(enabled: Boolean) {
        playEnabled = enabled
    }

    override fun setAdvanceEnabled(enabled: Boolean) {
        isAutoAdvance = enabled
    }


    /**
     * After a question clip, it plays the clip keyed by pickTertiaryKey in STATE_ANSWER_SHOWN.
     * That mode keeps replaying the same clip until the mode changes. STATE_ADVANCE and
     * STATE_ADVANCE_ALT do the web half of the handshake. Modes 5 and 6 do nothing here.
     */
    private fun handleState() {
        when (mode) {
            STATE_PREPARED -> {
                loadExam(AdSlotManager.getInstance().pickTertiaryKey(), STATE_ANSWER_SHOWN)
                if (isPromptEnabled) {
                    scheduleIdleTimeout()
                }
            }

            STATE_ANSWER_SHOWN -> loadExam(
                AdSlotManager.getInstance().pickTertiaryKey(),
                STATE_ANSWER_SHOWN
            )

            STATE_ADVANCE -> synchronized(lock) {
                webReady.set(true)
                if (dataReady.get()) advanceQueue()
            }

            STATE_FINISHED -> {
                WebViewBridge.pushGroupWithStats(
                    webView, currentExam, retryCount,
                    isAutoAdvance, isAutoPlay, hasPlayed
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            }

            STATE_ADVANCE_ALT -> {
                synchronized(lock) {
                    webReady.set(true)
                    if (dataReady.get()) advanceQueue()
                }
            }
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            5 -> {
                handleState()
            }

            3 -> {
                // A host pause that arrives while the player is loading is applied here. Otherwise
                // the cover is lifted.
                if (isPaused) pausePlayback() else hideCover()
            }

            -1 -> {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            }
        }
    }

    private fun showCover() {
        coverView?.visibility = VISIBLE
    }

    private fun hideCover() {
        coverView?.visibility = GONE
    }

    val isPlayEnabled: Boolean
        get() = playEnabled


    /**
     * Only sets the flag. Playback is paused the next time the player reports state 3.
     */
    override fun onPause() {
        isPaused = true
    }
    override fun onResume() {
        isPaused = false
    }


    /**
     * Disposing both timers keeps their callbacks from running after detach. The player is
     * released and the web view reference is dropped.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelStartTimeout()
        cancelIdleTimer()
        videoView?.release()
        webView = null
    }

    /**
     * Sends the event through FrameLayout's normal touch dispatch, so callers can inject events
     * into this view tree.
     */
    override fun dispatchTouch(event: MotionEvent) {
        super.dispatchTouchEvent(event)
    }

    companion object {
        const val STATE_PREPARED = 1
        const val STATE_ANSWER_SHOWN = 2
        const val STATE_ADVANCE = 3
        const val STATE_ADVANCE_ALT = 4
        const val STATE_RESERVED = 5
        const val STATE_RESERVED_ALT = 6
        const val STATE_FINISHED = 7
    }
}
