/*
 * Holds one group of exam questions parsed by fastjson, each field bound through @JSONField to the
 * JSON key of the same name. A group carries a map of shared URLs and a list of questions, and
 * each question carries its media URLs, text, id and a list of answer choices flagged correct or
 * not. The toString methods build debug text by joining decoded labels with the field values.
 */
package com.syvetor.answer.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;
import java.util.Map;

public class ExamGroupDto  {
    @JSONField(name = "commonUrls")
    public Map<String, String> commonUrls;
    @JSONField(name = "exams")
    public List<ExamQuestion> exams;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.commonUrls + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.exams + '}';
    }

    /**
     * One question of the group; examId stays 0 when the JSON omits its key.
     */
    public static class ExamQuestion  {
        @JSONField(name = "answerVos")
        public List<ExamAnswer> answerVos;
        @JSONField(name = "coverUrl")
        public String coverUrl;
        @JSONField(name = "examId")
        public int examId;
        @JSONField(name = "playUrl")
        public String playUrl;
        @JSONField(name = "question")
        public String question;

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.answerVos + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.coverUrl + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.examId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.playUrl + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.question + '\'' + '}';
        }
    }

    /**
     * A single answer choice; correct stays false when the JSON omits it.
     */
    public static class ExamAnswer  {
        @JSONField(name = "answerName")
        public String answerName;
        @JSONField(name = "correct")
        public boolean correct;

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.answerName + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.correct + '}';
        }
    }
}
