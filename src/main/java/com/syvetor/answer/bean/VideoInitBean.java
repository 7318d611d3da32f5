/*
 * Carries the server's settings for a video answer session, mapped by fastjson from JSON keys
 * through @JSONField. It combines start and interval values for video and box ads, the exam group
 * to show, answer counters, layout values and challenge-mode settings. Its toString joins decoded
 * labels with most field values for logging.
 */
package com.syvetor.answer.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class VideoInitBean  {
    /**
     * Possible values of gameType: 0 for the excitation mode, 1 for treasure box, and 2 for the
     * two combined.
     */
    public static final int GAME_TYPE_EXCITATION = 0;
    public static final int GAME_TYPE_EXCITATION_TREASURE_BOX = 2;
    public static final int GAME_TYPE_TREASURE_BOX = 1;

    @JSONField(name = "active")
    public boolean active;
    @JSONField(name = "adBoxIconUrl")
    public String adBoxIconUrl;
    @JSONField(name = "adBoxInterval")
    public int adBoxInterval;
    @JSONField(name = "adBoxStart")
    public int adBoxStart;
    @JSONField(name = "adIconUrl")
    public String adIconUrl;
    @JSONField(name = "adVideoInterval")
    public int adVideoInterval;
    @JSONField(name = "adVideoIntervalTime")
    public int adVideoIntervalTime;
    @JSONField(name = "adVideoStart")
    public int adVideoStart;
    @JSONField(name = "examGroupInfo")
    public ExamGroupDto examGroupInfo;
    @JSONField(name = "answerExamTotal")
    public int answerExamTotal;
    @JSONField(name = "correctTotal")
    public int correctTotal;

    /**
     * A boxed Integer, so it stays null when the JSON omits it, unlike the int fields that fall
     * back to 0; unboxing it to compare with the constants throws NullPointerException when it is
     * null.
     */
    @JSONField(name = "gameType")
    public Integer gameType;
    @JSONField(name = "answerBottom")
    public int answerBottom;

    @JSONField(name = "height")
    public int height;

    @JSONField(name = "canSkipReward")
    public boolean canSkipReward;

    // the challenge mode's settings (read by ChallengeAnswerVideoView through AdGate)
    @JSONField(name = "countdownSeconds")
    public long countdownSeconds;
    @JSONField(name = "autoPlay")
    public boolean autoPlay;

    @Override
    public String toString() {
        // answerExamTotal, countdownSeconds and autoPlay are left out of this text.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.active + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.height + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.correctTotal + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adVideoStart + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adVideoInterval + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adIconUrl + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adBoxIconUrl + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.answerBottom + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.gameType + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adVideoIntervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adBoxStart + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adBoxInterval + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.canSkipReward + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.examGroupInfo + '}';
    }
}
