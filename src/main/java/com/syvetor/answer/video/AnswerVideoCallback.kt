package com.syvetor.answer.video

import android.view.MotionEvent
import com.syvetor.answer.bean.AnswerWebCallbackBean

/** The quiz video view as the page's container drives it. */
interface AnswerVideoCallback {
    fun onVisibilityChanged(visibility: Boolean)

    fun setPromptEnabled(enabled: Boolean)

    fun onPrepared()

    fun onAnswerResult(bean: AnswerWebCallbackBean?)

    fun onGuideRequested(enabled: Boolean)

    fun dispatchTouch(event: MotionEvent)

    fun onPlayResumed()

    fun onPlayPaused()
}
