/*
 * Plays a quiz-style video feed: each question gets an intro clip, then a looping question clip,
 * then a right or wrong answer clip, with a two-option overlay drawn over the player. Questions
 * come from a queue filled first by loadInitData and later by onAnswerWebCallback; currentContent
 * and nextContent are taken from it, and the next question's playUrl is preloaded through
 * ProxyPreloader. A tap goes through clickSelection, which plays the answer clip and reports the
 * choice to the WebView through WebViewBridge. The move to the next question waits for two events
 * in either order, the answer clip's completion and the web callback, and switchVideoSource runs
 * once both flags are set under resultLock. Two RxJava timers drive idle behaviour: 30 seconds
 * after an intro starts a finger hint points at the correct option, and 60 seconds after the
 * question loop starts the intro plays again.
 */
package com.syvetor.answer.video

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.bumptech.glide.Glide
import com.syvetor.answer.R
import com.syvetor.answer.bean.AnswerWebCallbackBean
import com.syvetor.answer.bean.ExamGroupDto
import com.syvetor.answer.bean.VideoInitBean
import com.syvetor.answer.view.CustomStrokeTextView
import com.syvetor.answer.view.SelectionStrokeTextView
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.random.Random

import unnamed.AdGate
import unnamed.AdSlotManager
import unnamed.ProxyPreloader
import unnamed.WebViewBridge

import xyz.doikki.videoplayer.player.AndroidMediaPlayer
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.MyVideoView
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager
import xyz.doikki.videoplayer.render.TextureRenderViewFactory

/**
 * Takes playback, hint and lifecycle commands from the host through AnswerVideoCallback, and
 * chains clips from the player's state changes through OnStateChangeListener.
 */
class AnswerVideoView : FrameLayout, View.OnClickListener, AnswerVideoCallback,
  BaseVideoView.OnStateChangeListener {
  companion object {

    /**
     * Tags stored in currentSource so that handleVideoCompleted knows which kind of clip has just
     * ended.
     */
    const val SOURCE_INTRO = 1
    const val SOURCE_QUESTION = 2
    const val SOURCE_ANSWER_RIGHT = 3
    const val SOURCE_ANSWER_WRONG = 4
    const val SOURCE_AFTER_ANSWER = 5
    const val SOURCE_LOOP = 6
  }

  /**
   * Loaded once and then reused as Glide's error fallback for the red pocket icon.
   */
  private var redPocketDrawable: Drawable? = null
  /**
   * Set by onPause and cleared by onResume; while it is set, a report of player state 3 pauses the
   * player again instead of hiding the cover.
   */
  private var paused = false
  /**
   * Written by playVideo before playback starts and read by handleVideoCompleted when the clip
   * ends.
   */
  private var currentSource = 0
  /**
   * Written by setPlayEnabled; while false, resumeVideo does nothing, switchVideoSource skips the
   * intro and the hint timer shows no hint.
   */
  private var autoPlay = true
  /**
   * Each lazy view is looked up in selectionLayout on first read. A read before
   * initSelectionLayout assigns the layout would store null for good, so none of them is read
   * earlier.
   */
  private val questionNumberTextView: CustomStrokeTextView? by lazy {
    selectionLayout?.findViewById<CustomStrokeTextView>(R.id.question_num_tv)
  }
  private val questionContentTextView: CustomStrokeTextView? by lazy {
    selectionLayout?.findViewById<CustomStrokeTextView>(R.id.question_content_tv)
  }
  private val selectionTextView1: SelectionStrokeTextView? by lazy {
    selectionLayout?.findViewById<SelectionStrokeTextView>(R.id.selection_1_stv)
  }
  private val selectionTextView2: SelectionStrokeTextView? by lazy {
    selectionLayout?.findViewById<SelectionStrokeTextView>(R.id.selection_2_stv)
  }
  private val questionContentLayout: View? by lazy {
    selectionLayout?.findViewById<View>(R.id.question_container)
  }
  /**
   * Written by setAdvanceEnabled; while false, a tap is only reported to the web page and
   * setHintVisible refuses every request.
   */
  private var answerHintEnable = true
  /**
   * Whether a red pocket icon is shown for the current question; it is passed to WebViewBridge
   * with each push.
   */
  private var isRedPocketShow = false
  private var translateAnimation: Animation? = null
  private val redPocketImageView1: ImageView? by lazy {
    selectionLayout?.findViewById<ImageView>(R.id.selection_1_red_pocket_iv)
  }
  private val redPocketImageView2: ImageView? by lazy {
    selectionLayout?.findViewById<ImageView>(R.id.selection_2_red_pocket_iv)
  }

  private var selectionLayout: View? = null
  private var fingerAnimatorSet: AnimatorSet? = null
  private var lightAnimatorSet: AnimatorSet? = null
  /**
   * True from startFingerAnimation until stopFingerAnimation; it is sent along with the answer
   * stats.
   */
  private var isHintShow = false
  private var webView: WebView? = null
  private var videoView: MyVideoView<AndroidMediaPlayer>? = null
  private var previewImageView: ImageView? = null
  private var lastContent: ExamGroupDto.ExamQuestion? = null
  private var currentContent: ExamGroupDto.ExamQuestion? = null
  private val selection1FingerVitIv: ImageView? by lazy {
    selectionLayout?.findViewById<ImageView>(R.id.selection_1_finger_light_iv)
  }
  private val selection1FingerIv: ImageView? by lazy {
    selectionLayout?.findViewById<ImageView>(R.id.selection_1_finger_iv)
  }
  private val selection2FingerVitIv: ImageView? by lazy {
    selectionLayout?.findViewById<ImageView>(R.id.selection_2_finger_light_iv)
  }
  private val selection2FingerIv: ImageView? by lazy {
    selectionLayout?.findViewById<ImageView>(R.id.selection_2_finger_iv)
  }
  /**
   * Pending questions, in the order the init data and the web callbacks delivered them.
   */
  private val queue = LinkedBlockingQueue<ExamGroupDto.ExamQuestion>()
  private var autoNextConsume: Observable<Long>? = null
  private var autoNextDisposable: Disposable? = null
  private var nextContent: ExamGroupDto.ExamQuestion? = null
  private var hintConsume: Observable<Long>? = null
  private var hintDisposable: Disposable? = null
  /**
   * True from an accepted tap until switchVideoSource, so a second tap or a hint during the answer
   * clip is ignored.
   */
  private var isAnswerState = false
  /**
   * videoEnd marks that the answer clip has ended, resultReady that the web callback has arrived,
   * and isClickAnswer that an answer was tapped; all three are cleared together in
   * switchVideoSource.
   */
  private var videoEnd = AtomicBoolean(false)
  private var resultReady = AtomicBoolean(false)
  private var isClickAnswer = AtomicBoolean(false)
  /**
   * Guards the check of videoEnd and resultReady, so that the completion handler and the web
   * callback cannot both miss the switch or both perform it.
   */
  private val resultLock = Object()

  /**
   * The three standard constructors build neither player nor overlay, so videoView and
   * selectionLayout stay null and every call guarded by ?. does nothing.
   */
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context, attrs, defStyleAttr
  )

  /**
   * bindWebView must run first, because loadInitData calls showQuestionLayout, and that needs the
   * inflated overlay.
   */
  constructor(context: Context, webView: WebView, data: VideoInitBean) : super(context) {
    bindWebView(webView)
    loadInitData(data)
  }

  private fun bindWebView(webView: WebView) {
    this.webView = webView

    initVideoPlayer()
    initSelectionLayout()
  }

  private fun initVideoPlayer() {
    // the fork's IjkPlayer (native, not served) gives way to the player the view is typed for
    VideoViewManager.setConfig(
        VideoViewConfig.newBuilder().setLogEnabled(DebugUtils.getDebugInfo())
            .setPlayerFactory(AndroidMediaPlayerFactory.create())
            .setRenderViewFactory(TextureRenderViewFactory.create()).build()
    )

    videoView = MyVideoView(context)
    videoView!!.setScreenScaleType(6)
    videoView!!.setEnableAudioFocus(false)
    videoView!!.setOnStateChangeListener(this)
    // The player is added first and the cover image second, so the cover sits above the video
    // until hidePreview hides it. The overlay added in initSelectionLayout lies on top of both.
    addView(videoView!!, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

    previewImageView = ImageView(context)
    previewImageView!!.scaleType = ImageView.ScaleType.CENTER_CROP
    previewImageView!!.setImageResource(R.drawable.gz_answer_defult_video_cover)

    addView(previewImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
  }

  private fun initSelectionLayout() {
    // Inflated without attaching, then added explicitly below. selectionLayout must be assigned
    // before the lazy option views are read for their click listeners.
    selectionLayout =
        LayoutInflater.from(context).inflate(R.layout.gz_answer_selection_layout, this, false)
    selectionTextView1?.setOnClickListener(this)
    selectionTextView2?.setOnClickListener(this)

    addView(selectionLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
  }

  private fun loadInitData(data: VideoInitBean) {
    // The queue is replaced only when the bean carries a non-empty exam list; otherwise its
    // existing contents are kept.
    data.examGroupInfo?.apply {
      if (exams?.isNotEmpty() == true) {
        queue.clear()
        queue.addAll(exams)
      }
    }

    // The first question becomes current and the second becomes next and is preloaded. Nothing
    // plays here; playback begins when setPlayEnabled(true) calls playCurrentVideo.
    queue.poll()?.also {
      currentContent = it
    }

    queue.poll()?.also {
      nextContent = it
      if (!nextContent!!.playUrl.isNullOrEmpty()) {
        ProxyPreloader.getInstance().preload(nextContent?.playUrl, nextContent!!.examId)
      }
    }
    AdSlotManager.getInstance().commitAllPending()

    currentContent?.also {
      showQuestionLayout(it)
    }
  }

  private fun showQuestionLayout(content: ExamGroupDto.ExamQuestion) {
    questionNumberTextView?.text = AdGate.getInstance().getCurrentQuestionNumber().toString()
    questionContentTextView?.text = content.question ?: ""
    val hasRightAnswer: Boolean
    val answerVos = content.answerVos
    // Only the first two answers are shown, in random order. For example, answerIndex 1 puts
    // answerVos[1] in slot 1 and answerVos[0] in slot 2.
    if (answerVos != null && answerVos.size >= 2) {
      val answerIndex = (0 until 2).random(Random)
      selectionTextView1?.text = answerVos[answerIndex].answerName
      selectionTextView2?.text = answerVos[(if (answerIndex == 0) 1 else 0)].answerName
      // hasRightAnswer is false when the slot 1 answer is correct, or when there are fewer than
      // two answers. In that case the red pocket goes on slot 1; otherwise it goes on slot 2. So
      // when one of the two shown answers is correct, the icon sits on it.
      hasRightAnswer = !answerVos[answerIndex].correct
    } else {
      hasRightAnswer = false
    }

    selectionTextView1?.resetAnswerState()
    selectionTextView2?.resetAnswerState()

    if (AdGate.getInstance().shouldShowVideoAd()) {
      isRedPocketShow = true
      if (redPocketDrawable == null) {
        redPocketDrawable =
          ContextCompat.getDrawable(context, R.drawable.gz_answer_red_pocket_icon)
      }

      if (!hasRightAnswer) {
        redPocketImageView2?.visibility = View.GONE
        redPocketImageView1?.apply {
          visibility = View.VISIBLE
          // The icon is fetched only while the ImageView has no drawable, so an icon loaded for an
          // earlier question is kept. The override uses the view's current size.
          if (drawable == null) {
            LogUtils.info(
              StringDecoder.decode(byteArrayOf(), byteArrayOf()),
              StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            Glide.with(context)
              .load(AdGate.getInstance().getAdIconUrl())
              .override(width, height)
              .error(redPocketDrawable)
              .into(this)
          }
        }

      } else {
        redPocketImageView1?.visibility = View.GONE
        redPocketImageView2?.apply {
          visibility = View.VISIBLE
          if (drawable == null) {
            LogUtils.info(
              StringDecoder.decode(byteArrayOf(), byteArrayOf()),
              StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            Glide.with(context)
              .load(AdGate.getInstance().getAdIconUrl())
              .override(width, height)
              .error(redPocketDrawable)
              .into(this)
          }
        }
      }

    } else {
      isRedPocketShow = false
      redPocketImageView1?.visibility = View.GONE
      redPocketImageView2?.visibility = View.GONE

    }

    // Created once and reused for every question: the container slides in from one of its own
    // widths to the right over 500 ms.
    if (translateAnimation == null) {
      translateAnimation = TranslateAnimation(
        TranslateAnimation.RELATIVE_TO_SELF, 1f,
        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
        TranslateAnimation.RELATIVE_TO_SELF, 0.0f
      )
      translateAnimation?.duration = 500
    }
    questionContentLayout?.startAnimation(translateAnimation)
  }

  /**
   * When playback is turned on after a tap, the view switches only if the web result has already
   * arrived; otherwise onAnswerWebCallback switches later. Restarting the intro then would drop
   * the answer. With no pending tap, the current intro plays.
   */
  override fun setPlayEnabled(visibility: Boolean) {
    autoPlay = visibility
    if (visibility) {
      if (isClickAnswer.get()) {
        synchronized(resultLock) {
          if (resultReady.get()) {
            switchVideoSource()
          }
        }
      } else {
        playCurrentVideo()
      }
    } else {
      pauseAll()
    }
  }

  /**
   * The timer Observable is built once. The previous subscription is disposed, so only one
   * countdown is pending, and on the main thread it replays the current question's intro.
   */
  private fun startAutoNextConsume() {
    if (autoNextConsume == null) {
      autoNextConsume = Observable.timer(60, TimeUnit.SECONDS)
    }
    autoNextDisposable?.dispose()
    autoNextDisposable = autoNextConsume!!.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { playCurrentVideo() }
  }

  private fun stopHintConsume() {
    hintDisposable?.dispose()
  }

  /**
   * Built and replaced like the auto-next timer. The answering state and autoPlay are checked when
   * the timer fires, not when it starts.
   */
  private fun startHintConsume() {
    if (hintConsume == null) {
      hintConsume = Observable.timer(30, TimeUnit.SECONDS)
    }
    hintDisposable?.dispose()
    hintDisposable = hintConsume!!.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe { if (!isAnswerState && autoPlay) setHintVisible(true) }
  }

  /**
   * Each option passes its slot index and the text it shows; the tracking call runs for every
   * click.
   */
  override fun onClick(v: View?) {
    v?.apply {
      when (id) {
        R.id.selection_1_stv -> {
          val textView = selectionTextView1?.text ?: ""
          clickSelection(0, textView.toString())
        }

        R.id.selection_2_stv -> {
          val textView = selectionTextView2?.text ?: ""
          clickSelection(1, textView.toString())
        }
      }
    }

    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  /**
   * Accepts one tap per question: isAnswerState stays set until switchVideoSource, unless hints
   * are disabled.
   */
  private fun clickSelection(clickIndex: Int, clickText: String) {
    if (isAnswerState) {// 防止快速点击
      LogUtils.debug(
          StringDecoder.decode(byteArrayOf(), byteArrayOf()),
          StringDecoder.decode(byteArrayOf(), byteArrayOf())
      )
      return
    }
    val currentContent = currentContent ?: return
    if (currentContent.answerVos.isNullOrEmpty()) return
    isAnswerState = true
    var rightText = ""
    var clickAnswerId = 0
    // Options are matched by name. clickAnswerId ends as the index of the last option whose name
    // equals the tapped text, and stays 0 if none matches. rightText ends as the name of the last
    // correct option.
    currentContent.answerVos.forEachIndexed { index, answerOption ->
      if (answerOption.answerName == clickText) {
        clickAnswerId = index
      }
      if (answerOption.correct) {
        rightText = answerOption.answerName
      }
    }
    // With hints disabled, the tap is reported with a false flag and the lock is released at once:
    // no answer clip plays and no web result is awaited.
    if (!answerHintEnable) {
      WebViewBridge.pushGroupWithStats(
          webView, currentContent, clickAnswerId, false,
          isRedPocketShow, isHintShow
      )
      LogUtils.debug(
          StringDecoder.decode(byteArrayOf(), byteArrayOf()),
          StringDecoder.decode(byteArrayOf(), byteArrayOf())
      )
      isAnswerState = false
      return
    }
    val isRightClick = (rightText == clickText)
    if (clickIndex == 0) selectionTextView1?.onAnswerClick(isRightClick)
    else selectionTextView2?.onAnswerClick(isRightClick)

    // A right answer plays the primary ad-slot clip, a wrong one the secondary; their completion
    // is handled under SOURCE_ANSWER_RIGHT and SOURCE_ANSWER_WRONG.
    if (isRightClick) playVideo(
        AdSlotManager.getInstance().pickPrimaryKey(), SOURCE_ANSWER_RIGHT, null
    )
    else playVideo(
        AdSlotManager.getInstance().pickSecondaryKey(), SOURCE_ANSWER_WRONG, null
    )

    WebViewBridge.pushGroupWithStats(
        webView, this.currentContent,
        clickAnswerId, true, isRedPocketShow, isHintShow
    )
    // Setting isClickAnswer makes setPlayEnabled(true) wait for the result instead of replaying
    // the intro. Stopping the timers keeps the auto-next replay and the hint from firing over the
    // answer clip.
    isClickAnswer.set(true)
    stopAutoNextConsume()
    stopFingerAnimation()
  }

  private fun stopAutoNextConsume() {
    autoNextDisposable?.dispose()
  }

  /**
   * Updates the totals held by AdGate, appends the non-null exams to the queue, then marks the
   * result ready. The switch happens here only if the answer clip has already ended; otherwise
   * handleVideoCompleted does it.
   */
  override fun onAnswerWebCallback(bean: AnswerWebCallbackBean?) {
    bean?.also {
      AdGate.getInstance().setAnswerTotal(it.answerExamTotal)
      AdGate.getInstance().setCorrectCount(it.correctTotal)
      if (!it.exams.isNullOrEmpty()) {
        for (exam in it.exams) {
          if (exam != null) {
            queue.offer(exam)
          }
        }
      }
      LogUtils.info(
          StringDecoder.decode(byteArrayOf(), byteArrayOf()),
          StringDecoder.decode(byteArrayOf(), byteArrayOf()) + if (it.exams == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(
              JSONArray.toJSONString(it.exams)
          )
      )
      synchronized(resultLock) {
        resultReady.set(true)
        if (videoEnd.get()) {
          switchVideoSource()
        }
      }
    }
  }


  /**
   * Moves one question forward. For example, with current A, next B and queue [C, D], afterwards
   * last is A, current is B, next is C and the queue is [D].
   */
  private fun switchVideoSource() {
    videoEnd.set(false)
    resultReady.set(false)
    isClickAnswer.set(false)
    isAnswerState = false
    lastContent = currentContent
    // nextContent is null when the queue was empty at the previous switch, so a poll now picks up
    // exams added since then.
    if (nextContent == null) {
      nextContent = queue.poll()
    }
    currentContent = nextContent
    nextContent = queue.poll()

    LogUtils.info(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringBuilder().append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .append(
                if (currentContent == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(
                    JSONObject.toJSONString(currentContent)
                )
            )
            .toString()
    )

    LogUtils.info(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringBuilder().append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .append(if (nextContent == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(
                JSONObject.toJSONString(nextContent)
            ))
            .toString()
    )
    LogUtils.info(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(
            JSONArray.toJSONString(queue)
        )
    )
    // The intro plays only while autoPlay is true; otherwise setPlayEnabled(true) plays it later
    // through playCurrentVideo.
    currentContent?.also {
      showQuestionLayout(it)
      if (!it.playUrl.isNullOrEmpty() && autoPlay) {
        playVideo(it.playUrl, SOURCE_INTRO, it)
      }
    }
    nextContent?.also {
      if (!it.playUrl.isNullOrEmpty()) {
        ProxyPreloader.getInstance().preload(it.playUrl, it.examId)
      }
    }
  }

  /**
   * Only states 3 and 5 are acted on. State 3 hides the cover, or pauses again while paused; state
   * 5 goes to the completion handler.
   */
  override fun onPlayStateChanged(state: Int) {
    when (state) {
      3 -> if (paused) {
        pauseAll()
      } else {
        hidePreview()
      }
      5 -> {
        handleVideoCompleted()
      }
    }
  }

  /**
   * The intro is followed by the question clip and starts the 60-second auto-next timer. The
   * question clip repeats itself. An answer clip marks videoEnd and switches once the web result
   * is in.
   */
  private fun handleVideoCompleted() {
    when (currentSource) {
      SOURCE_INTRO -> {
        playVideo(AdSlotManager.getInstance().pickTertiaryKey(), SOURCE_QUESTION, null)
        startAutoNextConsume()
      }
      // The same key as the running clip usually gives the same URL, so playVideo takes its replay
      // branch.
      SOURCE_QUESTION -> playVideo(AdSlotManager.getInstance().pickTertiaryKey(), SOURCE_QUESTION, null)
      SOURCE_ANSWER_RIGHT -> {
        synchronized(resultLock) {
          videoEnd.set(true)
          if (resultReady.get()) {
            switchVideoSource()
          }
        }
      }

      SOURCE_ANSWER_WRONG -> {
        synchronized(resultLock) {
          videoEnd.set(true)
          if (resultReady.get()) {
            switchVideoSource()
          }
        }
      }
    }
  }

  private fun playCurrentVideo() {
    currentContent?.apply {
      if (!playUrl.isNullOrEmpty()) {
        playVideo(playUrl, SOURCE_INTRO, this)
      }
    }

  }

  /**
   * playVideo compares the URL with the one the player holds, and when they match it replays
   * instead of loading the clip again.
   */
  private fun playVideo(
      url: String,
      source: Int,
      data: ExamGroupDto.ExamQuestion?
  ) {
    val isSameUrl = videoView != null && videoView!!.getCurrentUrl() == url
    currentSource = source
    // Intro clips go through cancelAndGetProxyUrl, which includes the preload of that URL; other
    // clips only get their proxy URL.
    val proxyUrl = if (source == SOURCE_INTRO) {
      ProxyPreloader.getInstance().cancelAndGetProxyUrl(url)
    } else {
      ProxyPreloader.getInstance().getProxyUrl(url)
    }
    // A new URL shows the cover until state 3 hides it. A repeated URL replays without the cover.
    if (!isSameUrl) {
      showPreview()
      videoView?.play(proxyUrl, url)
    } else {
      videoView?.replay(true)
    }
    // Only an intro pushes the question to the web page and starts the 30-second hint timer.
    if (source == SOURCE_INTRO) {
      WebViewBridge.pushGroup(webView, data, isRedPocketShow)
      startHintConsume()
    }
    LogUtils.info(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + proxyUrl
    )
  }

  private fun showPreview() {
    previewImageView?.visibility = View.VISIBLE
  }

  private fun hidePreview() {
    previewImageView?.visibility = View.GONE
  }

  override fun onResume() {
    paused = false
    resumeVideo()
  }

  override fun onPause() {
    paused = true
    pauseAll()
  }

  /**
   * Stops the auto-next timer but leaves the hint timer running; the hint still checks autoPlay
   * when it fires.
   */
  private fun pauseAll() {
    stopAutoNextConsume()
    videoView?.pause()
  }

  private fun resumeVideo() {
    if (autoPlay) {
      videoView?.resume()
    }
  }

  override fun onVideoStarted() {

  }

  override fun setAdvanceEnabled(enabled: Boolean) {
    answerHintEnable = enabled
  }


  /**
   * Refuses every request while hints are disabled or an answer is in progress, and ignores a
   * start while either animation is still running.
   */
  override fun setHintVisible(enabled: Boolean) {
    if (!answerHintEnable || isAnswerState) {
      LogUtils.info(
          StringDecoder.decode(byteArrayOf(), byteArrayOf()),
          StringDecoder.decode(byteArrayOf(), byteArrayOf())
      )
      return
    }
    if (enabled && (fingerAnimatorSet?.isRunning == true || lightAnimatorSet?.isRunning == true)) {
      LogUtils.info(
          StringDecoder.decode(byteArrayOf(), byteArrayOf()),
          StringDecoder.decode(byteArrayOf(), byteArrayOf())
      )
      return
    }
    if (enabled) {
      val currentContent = currentContent ?: return
      if (currentContent.answerVos.isNullOrEmpty()) return
      // The finger goes to slot 0 when slot 1's text equals the name of the first correct option,
      // and to slot 1 otherwise. With no correct option, isRight stays true and slot 0 is chosen.
      val clickRight = (selectionTextView1?.text?.toString() ?: "")
      var isRight = true
      for (option in currentContent.answerVos) {
        if (option.correct) {
          isRight = clickRight == option.answerName
          break
        }
      }
      startFingerAnimation(if (isRight) 0 else 1)
    } else {
      stopFingerAnimation()
    }
  }

  /**
   * Both animator sets are inflated once and shared by the two slots, so each start retargets them
   * to the chosen slot's views.
   */
  private fun startFingerAnimation(index: Int) {
    isHintShow = true
    LogUtils.info(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )
    if (fingerAnimatorSet == null) {
      fingerAnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.finger_animator) as AnimatorSet
    }
    if (lightAnimatorSet == null) {
      lightAnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.light_animator) as AnimatorSet
    }
    if (index == 0) {
      selection1FingerVitIv?.visibility = View.VISIBLE
      selection1FingerIv?.visibility = View.VISIBLE
      lightAnimatorSet?.setTarget(selection1FingerVitIv)
      fingerAnimatorSet?.setTarget(selection1FingerIv)
      lightAnimatorSet?.start()
      fingerAnimatorSet?.start()
    } else {
      selection2FingerVitIv?.visibility = View.VISIBLE
      selection2FingerIv?.visibility = View.VISIBLE
      lightAnimatorSet?.setTarget(selection2FingerVitIv)
      fingerAnimatorSet?.setTarget(selection2FingerIv)
      lightAnimatorSet?.start()
      fingerAnimatorSet?.start()
    }
  }

  /**
   * The hint timer is always stopped. The sets are cancelled and the four hint views hidden only
   * when either set has started, and both are then non-null because startFingerAnimation creates
   * them together.
   */
  private fun stopFingerAnimation() {
    isHintShow = false
    stopHintConsume()
    if (fingerAnimatorSet?.isStarted == true || lightAnimatorSet?.isStarted == true) {
      LogUtils.info(
          StringDecoder.decode(byteArrayOf(), byteArrayOf()),
          StringDecoder.decode(byteArrayOf(), byteArrayOf())
      )
      fingerAnimatorSet!!.cancel()
      lightAnimatorSet!!.cancel()
      selection1FingerVitIv?.visibility = View.GONE
      selection1FingerIv?.visibility = View.GONE
      selection2FingerVitIv?.visibility = View.GONE
      selection2FingerIv?.visibility = View.GONE
    }
  }


  fun d() {

  }


  override fun onPlayerStateChanged(i: Int) {

  }


  /**
   * Lets the host hand touch events to the FrameLayout's normal dispatch.
   */
  override fun dispatchTouch(event: MotionEvent) {
    super.dispatchTouchEvent(event)
  }

  /**
   * Disposes both timers, releases the player and drops the WebView reference, so a late callback
   * has no web page to push to.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    stopHintConsume()
    stopAutoNextConsume()
    videoView?.release()
    webView = null
  }


}
