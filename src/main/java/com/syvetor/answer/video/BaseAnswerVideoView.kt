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

import unnamed.SchedulerStarter
import unnamed.PlayerLauncher
import unnamed.UrlResolver
import unnamed.MainScheduler
import unnamed.AnswerStats
import unnamed.VideoController
import unnamed.RequestBuilder
import unnamed.StringDecoder
import unnamed.AnswerWebCallback
import unnamed.ComputeScheduler
import unnamed.AnswerSessionHolder
import unnamed.IoScheduler

import xyz.doikki.videoplayer.player.MyVideoView

/**
 * 答题视频控制器基类，负责 Web/Video 协调与队列缓冲。
 */
abstract class BaseAnswerVideoView(
    context: Context,
    webView: WebView,
    videoInitBean: VideoInitBean
) : FrameLayout(context), AnswerWebCallback, MyVideoView.Il1l,
    MyVideoView.iIiil1 {
    var videoView: MyVideoView<VideoController>? = null

    var webView: WebView? = null
    var coverView: ImageView? = null
    var finished = AtomicBoolean(false)
    var isPaused = false
    var hasPlayed = false
    var webReady = AtomicBoolean(false)
    var dataReady = AtomicBoolean(false)

    private var playEnabled = true
    var isAnswering = false
    var isAutoAdvance = true
    var isAutoPlay = false
    var isPromptEnabled = true
    var isTimerEnabled = true
    val retryCount = 5
    var mode = 0

    var currentExam: ExamGroupDto.Question? = null
    var nextExam: ExamGroupDto.Question? = null
    var lastExam: ExamGroupDto.Question? = null
    val examQueue = LinkedBlockingQueue<ExamGroupDto.Question>()

    val lock = Any()
    private var startTimer: Observable<Long>? = null
    private var idleTimer: Observable<Long>? = null
    private var timeoutDisposable: Disposable? = null
    private var idleDisposable: Disposable? = null

    init {
        this.webView = webView
        initViews()
        setupExams(videoInitBean, true)
    }


    private fun initViews() {
        SchedulerStarter.start(
            RequestBuilder.newBuilder()
                .setIoScheduler(IoScheduler.create())
                .setComputeScheduler(ComputeScheduler.create())
                .setMainScheduler(MainScheduler.create())
                .build()
        )

        val video = MyVideoView<VideoController>(context).apply {
            I1IlII(6)
            lliIIliliI(false)
            i1IIIill(this@BaseAnswerVideoView)
            II11Il1(this@BaseAnswerVideoView)
        }
        videoView = video
        addView(video, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        coverView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.gz_answer_defult_video_cover)
        }
        addView(coverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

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
            second.videoUrl?.takeIf { it.isNotEmpty() }
                ?.let { url -> UrlResolver.getInstance().preload(url, second.cacheKey) }
        }

        if(initStats){
            AnswerSessionHolder.Companion.getInstance().initStats()
        }
    }


    fun playCurrentExam() {
        currentExam?.takeUnless { it.videoUrl.isNullOrEmpty()}
            ?.let { loadExam(it.videoUrl, STATE_PREPARED, currentExam) }
    }

    private fun scheduleStartTimeout() {
        if (startTimer == null) {
            startTimer = Observable.timer(30, TimeUnit.SECONDS)
        }
        timeoutDisposable?.dispose()
        timeoutDisposable = startTimer!!.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isAnswering && isPlayEnabled) {
                    onAnswerTimeout(true)
                }
            }
    }

    fun scheduleIdleTimeout() {
        if (idleTimer == null) {
            idleTimer = Observable.timer(60, TimeUnit.SECONDS)
        }
        idleDisposable?.dispose()
        idleDisposable = idleTimer!!.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { playCurrentExam() }
    }

    fun loadExam(url: String, mode: Int, exam: ExamGroupDto.Question? = null) {
        val sameUrl = videoView?.liIil1lI1() == url
        this.mode = mode

        val httpUrl =
            if (mode == STATE_PREPARED) UrlResolver.getInstance().resolveExamUrl(url) else UrlResolver.getInstance()
                .resolveUrl(url)
        if (sameUrl) {
            videoView?.iiIlil()
        } else {
            showCover()
            videoView?.li1i1li(httpUrl, url)
        }
        if (mode == STATE_PREPARED) {
            PlayerLauncher.Companion.notifyExamStarted(webView,exam, isAutoPlay)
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

    fun resetState(){
        isAnswering = false
        webReady.set(false)
    }

    abstract fun onExamLoaded(exam: ExamGroupDto.Question)

    override fun lliiliI1l(state: Int) {}

    override fun onVideoInit(view: VideoInitBean?) {}

    override fun onVideoStarted() {}

    override fun onVideoReleased() {}

    override fun onAnswerWebCallback(result: AnswerWebCallbackBean?) {
        result?.let {
            val stats = AnswerStats.getInstance()
            stats.setAnswerExamTotal(it.answerExamTotal)
            stats.setCorrectTotal(it.correctTotal)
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

    open fun advanceQueue() {
        webReady.set(false)
        dataReady.set(false)
        finished.set(false)
        isAnswering = false
        lastExam = currentExam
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

        currentExam?.let { current ->
            onExamLoaded(current)
            if (!current.videoUrl.isNullOrEmpty() && playEnabled) {
                loadExam(current.videoUrl, STATE_PREPARED, current)
            }
        }

        nextExam?.let { next ->
            if (!next.videoUrl.isNullOrEmpty()) {
                UrlResolver.getInstance().preload(next.videoUrl, next.cacheKey)
            }
        }
    }

    open fun pausePlayback() {
        cancelIdleTimer()
        videoView?.pause()
    }

    open fun restartPlayback() {
        if (isPlayEnabled) {
            videoView?.lilI1II1I()
        }
    }

    override fun setPlayEnabled(enabled: Boolean) {
        playEnabled = enabled
    }

    override fun setAdvanceEnabled(enabled: Boolean) {
        isAutoAdvance = enabled
    }


    private fun handleState() {
        when (mode) {
            STATE_PREPARED -> {
                loadExam(AnswerSessionHolder.Companion.getInstance().getLoopVideoUrl(), STATE_ANSWER_SHOWN)
                if (isPromptEnabled) {
                    scheduleIdleTimeout()
                }
            }

            STATE_ANSWER_SHOWN -> loadExam(
                AnswerSessionHolder.Companion.getInstance().getLoopVideoUrl(),
                STATE_ANSWER_SHOWN
            )

            STATE_ADVANCE -> synchronized(lock) {
                webReady.set(true)
                if (dataReady.get()) advanceQueue()
            }

            STATE_FINISHED -> {
                PlayerLauncher.Companion.notifyVideoFinished(
                    webView, currentExam, retryCount,
                    isAutoAdvance, isAutoPlay, hasPlayed,
                    true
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


    override fun onPause() {
        isPaused = true
    }
    override fun onResume() {
        isPaused = false
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoView?.lli1lI1l()
        webView = null
    }

    override fun Ill1ll(event: MotionEvent) {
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
