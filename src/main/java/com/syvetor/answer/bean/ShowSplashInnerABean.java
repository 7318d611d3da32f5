package com.syvetor.answer.bean;

/** What AnswerAView shows: an HTML title and description, and how long its progress bar runs. */
public class ShowSplashInnerABean {
    public String title;
    public String desc;
    public long progressTimeMillis;
}
