package com.syvetor.answer.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** The page's answer to a choice (pageSelect): the new totals and the next questions. */
public class AnswerWebCallbackBean {
    @JSONField(name = "answerExamTotal")
    public int answerExamTotal;
    @JSONField(name = "correctTotal")
    public int correctTotal;
    @JSONField(name = "currChallengeCorrect")
    public int currChallengeCorrect;
    @JSONField(name = "exams")
    public List<ExamGroupDto.ExamQuestion> exams;
}
