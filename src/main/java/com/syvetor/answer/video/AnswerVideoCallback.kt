package com.syvetor.answer.video

import android.view.MotionEvent
import com.syvetor.answer.bean.AnswerWebCallbackBean

/**
 * A quiz video view as the page's container drives it (AnswerVideoView, and the challenge views of
 * BaseAnswerVideoView, which knew it as AnswerWebCallback).
 */
interface AnswerVideoCallback {
    /** The page asks to start the question again. */
    fun onVideoStarted()

    /** The page's answer to a choice: the totals and the next questions. */
    fun onAnswerWebCallback(result: AnswerWebCallbackBean?)

    /** Whether the video area is shown (and plays). */
    fun setPlayEnabled(enabled: Boolean)

    /** Whether a choice counts as an answer of the quiz. */
    fun setAdvanceEnabled(enabled: Boolean)

    /** Shows or hides the finger that points at the right choice. */
    fun setHintVisible(hintVisible: Boolean)

    fun dispatchTouch(event: MotionEvent)

    fun onResume()

    fun onPause()
}
