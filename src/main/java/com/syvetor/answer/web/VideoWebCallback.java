/*
 * Receives the quiz page's JS calls in the page's container: its setup, the touch areas that
 * belong to the page, whether the video shows, whether choices count, and the answer results.
 */
package com.syvetor.answer.web;

import com.syvetor.answer.bean.AnswerWebCallbackBean;
import com.syvetor.answer.bean.DisableTouchAreaBean;
import com.syvetor.answer.bean.VideoInitBean;

import java.util.List;

/** What the quiz page's JS calls (VideoWebInterface) reach in its container. */
public interface VideoWebCallback {
    void onVideoInit(VideoInitBean initBean);

    void onGuideAnswer(boolean guideAnswer);

    String getContainerSize();

    void onDisableTouchArea(List<DisableTouchAreaBean> areas);

    void onVideoShow(Boolean show);

    void onCanAnswer(boolean canAnswer);

    void onResetAnswer();

    void onPageSelect(AnswerWebCallbackBean bean);
}
