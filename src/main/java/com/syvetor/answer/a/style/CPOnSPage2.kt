/*
 * Shows a pop-up ad page sized to 77% of the screen. `show` attaches this view to a host container
 * along with an optional custom-rendered view, then builds an `AdLoader` that renders into the
 * inner container and forwards bidding results to a `PageCallback`. The callback is given the
 * loader before `load` runs. Closing, failed bidding and `hide` all detach the page through
 * `dismissQuietly`. The companion's `preload` warms a loader for the same position id using an
 * off-screen container of the same size.
 */
package com.syvetor.answer.a.style

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.answer.R
import unnamed.AdCallback
import unnamed.AdLoader
import unnamed.AdParams
import unnamed.ViewUtils

class CPOnSPage2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var shown = false
    private var loader: AdLoader? = null

    private val flContainer: ViewGroup by lazy {
        findViewById(R.id.fl_container)
    }

    private val customView: ViewGroup by lazy {
        findViewById(R.id.custom_view)
    }

    private val closeView: View by lazy {
        findViewById(R.id.iv_close)
    }

    init {
        inflate(context, R.layout.gz_cp_on_s_page_1, this)
        // On a 1080x1920 screen, this gives 831x1478.
        val width = (ScreenUtils.getScreenWidth() * 0.77).toInt()
        val height = (ScreenUtils.getScreenHeight() * 0.77).toInt()
        flContainer.layoutParams.width = width
        flContainer.layoutParams.height = height
    }

    fun show(rootContainer: ViewGroup, adView: View?, advId: String, requestTime: Long, pageCallback: PageCallback?) {
        // The close button starts hidden on each call. Its click removes the page before notifying
        // the callback.
        closeView.visibility = View.INVISIBLE
        closeView.setOnClickListener {
            dismissQuietly()
            pageCallback?.onClose()
        }
        //自渲染处理
        try {
            // The page is attached only when an `adView` is given. Loading below still runs either
            // way.
            if (adView != null) {
                customView.removeAllViews()
                customView.addView(adView)
                // Detaching first lets a reused instance be added again without the error Android
                // raises for a view that already has a parent.
                ViewUtils.removeFromParent(this)//移除页面
                flContainer.removeAllViewsInLayout()
                rootContainer.visibility = View.VISIBLE
                rootContainer.addView(this)
            }
        } catch (e: Exception) {
        }

        loader = AdLoader(AdParams().apply {
            setContext(rootContainer.context)
            setAdPositionId(advId)
            setAdContainer(flContainer)
        })
        loader?.setAdListener(object : SimpleAdListener() {
            override fun respBidding() {
                pageCallback?.respBidding()
            }

            // Load errors leave the page in place. Only failed bidding removes it.
            override fun adOnError(adErrorInfo: AdErrorInfo?) {
            }

            override fun failBidding() {
                dismissQuietly()
                pageCallback?.failBidding()
            }
        })
        pageCallback?.loader=loader
        loader?.load(requestTime)
    }

    open class PageCallback : AdCallback() {
        var loader: AdLoader? = null
    }

    private fun dismissQuietly() {
        try {
            ViewUtils.removeFromParent(this)
        } catch (e: Exception) {
        }
    }

    fun hide(){
        dismissQuietly()
    }

    companion object Preloader {
        fun preload(rootContainer: ViewGroup, advId: String) {
            val loader = AdLoader(AdParams().apply {
                setContext(rootContainer.context)
                setAdPositionId(advId)
                // This container is not added to any parent here, so its bounds are set directly
                // to the 77% size `init` uses.
                setAdContainer(FrameLayout(rootContainer.context).apply {
                    left = 0
                    right = (ScreenUtils.getScreenWidth() * 0.77).toInt()
                    top = 0
                    bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
                })
            })

            loader.preload()
        }
    }
}
