/*
 * Hosts an H5 page together with a native video player, which is placed in container_fl only once
 * both the page has loaded and the init data has arrived, in either order. The webReady flag and
 * lock keep those two arrivals ordered, and pendingInitBean holds init data that comes first. The
 * VideoWebCallback overrides pass visibility, answer and hint calls on to the player. Each touch
 * is checked against rectangles supplied by the page to decide whether the player also gets the
 * event.
 */
package com.syvetor.answer.web

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.answer.R
import com.syvetor.answer.bean.AnswerWebCallbackBean
import com.syvetor.answer.bean.DisableTouchAreaBean
import com.syvetor.answer.bean.VideoInitBean
import com.syvetor.answer.video.AnswerVideoCallback
import com.syvetor.answer.video.AnswerVideoView
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.ScreenUtils2
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.WebConfig
import com.syvetor.web.view.QuanWebView
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdGate
import unnamed.AdSlotManager
import unnamed.ProxyPreloader

/**
 * 视频专用 H5 层
 * 包含一个视频播放器容器(container_fl) + WebView
 */
class VideoQuanWebView : QuanWebView, VideoWebCallback {

    /**
     * Set once the page has loaded. It is read under the lock together with pendingInitBean, so
     * init data is never missed and never left pending.
     */
    private val webReady = AtomicBoolean(false)
    private val lock = Any()
    /**
     * Init data that arrived before the page loaded. Only the latest is kept, and onPageLoaded
     * consumes and clears it.
     */
    private var pendingInitBean: VideoInitBean? = null
    private var container: FrameLayout? = null
    private var videoView: AnswerVideoCallback? = null
    /**
     * True after the player is created or shown. updateTouchArea routes touches to the player only
     * while this holds.
     */
    private var videoVisible = false
    private var parentFragment: Fragment? = null

    override fun onVideoShow(isVisible: Boolean) {
        setVideoVisible(isVisible)
    }

    override fun onCanAnswer(isActive: Boolean) {
        setVideoPlaying(isActive)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onPageLoaded() {
        // Looked up before the ready flag is set, so a deferred createVideoView has a container to
        // add the player to.
        container = findViewById(R.id.container_fl)
        container?.visibility = View.VISIBLE
        super.onPageLoaded()
        synchronized(lock) {
            webReady.set(true)
            pendingInitBean?.let { bean ->
                createVideoView(bean, getWebView())
                pendingInitBean = null
            }
        }
    }

    override fun setWebConfig(config: WebConfig) {
        super.setWebConfig(config)
        webView.addJavascriptInterface(VideoWebInterface(this))
    }

    override fun onVideoInit(initBean: VideoInitBean?) {
        LogUtils.info(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${initBean?.let { bean ->
            JsonUtils.formatJson(JSONObject.toJSONString(bean))
        } ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())}")
        // Nothing is set up for null data, though the log above still records the call.
        if (initBean == null) return

        // Ad and preload setup run on every call, whether or not the player can be created yet.
        AdGate.getInstance().init(initBean)
        initBean.examGroupInfo?.commonUrls?.let { urls ->
            AdSlotManager.getInstance().configMap = urls
        }
        handleExamGroup(initBean)

        // Uses the same lock as onPageLoaded. If the page is not ready, the bean is parked and
        // picked up there; otherwise the player is built now.
        synchronized(lock) {
            if (webReady.get() && getWebView() != null) {
                createVideoView(initBean, getWebView())
            } else {
                pendingInitBean = initBean
            }
        }
    }

    private fun createVideoView(bean: VideoInitBean, webView: WebView) {
        videoView = AnswerVideoView(context, webView, bean)
        // A positive height is given in dp and converted to pixels, so 200 becomes dp2px(200f).
        // Zero or less fills the container's height.
        val videoHeight = if (bean.height > 0) {
            ScreenUtils2.dp2px(bean.height.toFloat())
        } else {
            RelativeLayout.LayoutParams.MATCH_PARENT
        }
        // If the container was not found, the player is created but not attached, and visibility
        // is still marked true.
        container?.addView(
            videoView as View,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                videoHeight
            )
        )
        videoVisible = true
    }

    private fun handleExamGroup(bean: VideoInitBean) {
        bean.examGroupInfo?.let { group ->
            val questions = group.exams
            // Only the first exam's play URL is preloaded, and only when it is non-empty. A
            // missing id becomes 0.
            if (!questions.isNullOrEmpty()) {
                val url = questions[0]?.playUrl ?: ""
                val examId = questions[0]?.examId ?: 0
                if (url.isNotEmpty()) {
                    ProxyPreloader.getInstance().preload(url, examId)
                }
            }
        }
        // Both pools are committed even when there is no exam group.
        AdSlotManager.getInstance().commitPrimaryPools()
        AdSlotManager.getInstance().commitQuinaryPools()
    }

    /**
     * Rectangles in dp, received from the page, that decide whether the player receives a touch.
     */
    private var disableTouchAreas: List<DisableTouchAreaBean> = ArrayList()
    /**
     * True when the last checked point lies outside every rectangle while a visible player exists.
     * Only then are touches also sent to the player.
     */
    private var inDisableArea = false
    /**
     * Set when new rectangles arrive and cleared by the next updateTouchArea, so it marks
     * rectangles not yet checked against a touch.
     */
    private var hasDisableAreas = false

    override fun onDisableTouchArea(areas: List<DisableTouchAreaBean>?) {
        // A null list becomes empty, so every point then counts as outside.
        disableTouchAreas = areas ?: ArrayList()
        hasDisableAreas = true
    }

    fun setVideoVisible(visible: Boolean) {
        videoVisible = visible
        videoView?.setPlayEnabled(visible)
    }

    fun setVideoPlaying(playing: Boolean) {
        videoView?.setAdvanceEnabled(playing)
    }

    /**
     * Returns a JSON object with the content view's height and width in dp, each 0 when not
     * positive. Returns an empty string when there is no content view or building the JSON throws.
     */
    override fun getContainerSize(): String {
        return contentView?.let { view ->
            val h = view.height
            val w = view.width
            try {
                org.json.JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (h > 0) ScreenUtils2.px2dp(h) else 0)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (w > 0) ScreenUtils2.px2dp(w) else 0)
                }.let { json -> return json.toString() }
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        } ?: ""
    }

    override fun onResetAnswer() {
        videoView?.onVideoStarted()
    }

    override fun onPageSelect(result: AnswerWebCallbackBean?) {
        videoView?.onAnswerWebCallback(result)
    }

    override fun onGuideAnswer(muted: Boolean) {
        videoView?.setHintVisible(muted)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val pediaEvent = ev.rawX
        val pediaEvent1 = ev.rawY
        val action = ev.action

        if (action == MotionEvent.ACTION_DOWN) {
            updateTouchArea(pediaEvent, pediaEvent1)
        }

        // Runs only if new rectangles arrived since the last update, a flag that a down event also
        // clears. When the moved point lands inside a rectangle, the player gets a cancel.
        if (hasDisableAreas && action == MotionEvent.ACTION_MOVE) {
            updateTouchArea(pediaEvent, pediaEvent1)
            if (!inDisableArea) {
                val uptimeMillis = SystemClock.uptimeMillis()
                // The cancel keeps the original down time, so it belongs to the same gesture.
                val cancelEvent = MotionEvent.obtain(ev.downTime, uptimeMillis, MotionEvent.ACTION_CANCEL, pediaEvent, pediaEvent1, 0)
                LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                videoView?.dispatchTouch(cancelEvent)
            }
        }

        // The player gets the event in addition to the page, not instead of it.
        if (videoView != null && inDisableArea) {
            videoView?.dispatchTouch(ev)
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * The result is reset on every call, and with no player or a hidden player the point never
     * counts as outside. For example, an area with x=10 and w=50 spans from dp2px(10) to that
     * value plus dp2px(50) in pixels, with both edges excluded.
     */
    private fun updateTouchArea(x: Float, y: Float) {
        if (hasDisableAreas) {
            hasDisableAreas = false
        }
        inDisableArea = false
        if (videoView != null && videoVisible) {
            inDisableArea = true
            for (area in disableTouchAreas) {
                val al = ScreenUtils2.dp2px(area.x)
                val ar = al + ScreenUtils2.dp2px(area.w)
                val at = ScreenUtils2.dp2px(area.y)
                val ab = at + ScreenUtils2.dp2px(area.h)
                if (x > al && x < ar && y > at && y < ab) {
                    inDisableArea = false
                    break
                }
            }
        }
    }

    fun setParentFragment(fragment: Fragment) {
        parentFragment = fragment
    }

    override fun onResume() {
        super.onResume()
        // The player follows the page's resume and pause, after the base class handles them.
        videoView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        videoView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
