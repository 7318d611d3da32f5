/*
 * Keeps one process-wide set of ad-gating state, seeded from a VideoInitBean by init, and decides
 * whether a video ad or a box ad should appear for the current correct-answer count. Callers push
 * counts through the setters and then query shouldShowVideoAd or shouldShowBoxAd. The box check
 * also records the count it last decided on; both the next box check and isSameAsLastBoxAd read
 * that record. init must run before any method that reads videoInitBean, because only the two
 * icon-URL getters check it for null.
 */
package unnamed;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.answer.bean.VideoInitBean;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.cocos.feed_display_support.AdShowTimeRecorder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AdGate {

    /**
     * Created lazily by getInstance, which tests it again under the class lock so two racing first
     * calls build only one object.
     */
    private static AdGate instance;
    private VideoInitBean videoInitBean;
    private int answerTotal; //记录答题总数
    private int correctCount; // 连对/累对多少
    /**
     * Correct count at the last box decision that passed the interval rule. init resets it to 0,
     * and isSameAsLastBoxAd treats 0 as nothing recorded.
     */
    private int lastBoxCorrectCount;
    private int currChallengeCorrect; // 挑战模式当前连对

    private AdGate() {
    }

    public static AdGate getInstance() {
        if (instance == null) {
            synchronized (AdGate.class) {
                if (instance == null) {
                    instance = new AdGate();
                }
            }
        }
        return instance;
    }

    /**
     * Calling this again reloads both counters from the new bean and clears the box record, so it
     * restarts all gating.
     */
    public void init(VideoInitBean videoInitBean) {
        this.videoInitBean = videoInitBean;
        this.answerTotal = videoInitBean.answerExamTotal;
        this.correctCount = videoInitBean.correctTotal;
        this.lastBoxCorrectCount = 0;
    }

    /**
     * 判断是否展示答题广告
     */
    public boolean shouldShowVideoAd() {
        // An interval of 0 turns the video ad off and also keeps the modulo below from dividing by
        // zero.
        if (videoInitBean.adVideoInterval == 0) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Example: adVideoStart 3 and interval 2 give, for count 3, nothing (not greater than the
        // start); for 4, (4-3+1)%2=0, so show; for 5, 3%2=1, so no; for 6, show. Ads fall on 4, 6,
        // 8 and so on.
        boolean shouldShow = false;
        //第一次展示广告的条件是连对次数大于adVideoStart，显示的次数取决与连对次数与开始连对次数的差值加一的模（利用%）连对间隔
        if (correctCount > videoInitBean.adVideoStart && (correctCount - videoInitBean.adVideoStart + 1) % videoInitBean.adVideoInterval == 0) {
            shouldShow = true;
        } else {
            shouldShow = false;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                + videoInitBean.adVideoStart + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoInitBean.adVideoInterval + StringDecoder.decode(new byte[]{}, new byte[]{}) + correctCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldShow);
        return shouldShow;
    }

    /**
     * 判断是否展示宝箱广告
     */
    public boolean shouldShowBoxAd() {
        // An interval of 0 turns box ads off and keeps the modulo below from dividing by zero.
        if (videoInitBean.adBoxInterval == 0) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Same rule as the video ad: with adBoxStart 5 and interval 3, counts 7, 10, 13 and so on
        // pass, because (7-5+1)%3=0.
        boolean shouldShow = false;
        //第一次展示广告的条件是连对次数大于adBoxStart，显示的次数取决与连对次数与开始连对次数的差值加一的模（利用%）连对间隔
        if (this.correctCount > videoInitBean.adBoxStart && (this.correctCount - videoInitBean.adBoxStart + 1) % videoInitBean.adBoxInterval == 0) {
            shouldShow = true;
        } else {
            shouldShow = false;
        }

        /**
         * 如果计算结果是应该展示宝箱，需要判断和上一次展示宝箱广告时的正确题数是否相同，如果是，则不展示
         */
        if (shouldShow) {
            // A second check at an unchanged count returns false here, so one count yields at most
            // one box ad.
            if (this.lastBoxCorrectCount == this.correctCount) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.correctCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            //判断是否在间隔时间内展示过广告，如果有则不展示
            long adTime = AdShowTimeRecorder.getLastShowTime();
            // Milliseconds since AdShowTimeRecorder last recorded an ad; a stored time of 0 or
            // less means none was recorded.
            long adTimeMinus = System.currentTimeMillis() - adTime;
            // The cooldown is adVideoIntervalTime seconds, scaled to ms: with 30 s and 12000 ms
            // elapsed, 12000 < 30000, so the box is suppressed.
            if (adTime > 0 && adTimeMinus < videoInitBean.adVideoIntervalTime * 1000L) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adTimeMinus / 1000L + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + this.correctCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The count is stored even when suppressed, so the check above blocks a retry at
                // this same count once the cooldown ends.
                this.lastBoxCorrectCount = this.correctCount;
                return false;
            }
            this.lastBoxCorrectCount = this.correctCount;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + videoInitBean.adBoxStart + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoInitBean.adBoxInterval + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.correctCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldShow);
        return shouldShow;
    }

    /**
     * True only when box ads are on, neither count is 0 (0 means none recorded) and the given
     * count equals the stored box count.
     */
    public boolean isSameAsLastBoxAd(int lastCorrectCount) {
        boolean same = false;
        if (videoInitBean.adBoxInterval != 0) {
            if (lastCorrectCount != 0 && this.lastBoxCorrectCount != 0) {
                if (lastCorrectCount == this.lastBoxCorrectCount) {
                    same = true;
                }
            }
        }
        return same;
    }


    /**
     * 获取玩法类型
     *
     * @return 玩法类型
     */
    public Integer getGameType() {
        return videoInitBean.gameType;
    }

    /**
     * 是否是玩法0
     *
     * @return true 是玩法0
     */
    public boolean isGameTypeZero() {
        return videoInitBean.gameType == 0;
    }

    /**
     * 是否是玩法1
     *
     * @return true 是玩法1
     */
    public boolean isGameTypeOne() {
        return videoInitBean.gameType == 1;
    }

    /**
     * 是否是玩法2
     *
     * @return true 是玩法2
     */
    public boolean isGameTypeTwo() {
        return videoInitBean.gameType == 2;
    }

    /**
     * 设置连对题数
     */
    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    /**
     * 设置答题总数
     */
    public void setAnswerTotal(int answerTotal) {
        this.answerTotal = answerTotal;
    }

    /**
     * 设置挑战模式当前连对数
     */
    public void setCurrChallengeCorrect(int currChallengeCorrect) {
        this.currChallengeCorrect = currChallengeCorrect;
    }

    /**
     * 挑战模式每题的答题秒数
     */
    public long getCountdownSeconds() {
        return videoInitBean.countdownSeconds;
    }

    /**
     * 挑战模式是否自动播放
     */
    public boolean isAutoPlayEnabled() {
        return videoInitBean.autoPlay;
    }

    /**
     * 获取连对次数
     */
    public int getCorrectCount() {
        return this.correctCount;
    }

    /**
     * 获取当前题号（答题总数+1）
     */
    public int getCurrentQuestionNumber() {
        // Example: 9 answers recorded gives question number 10.
        return this.answerTotal + 1;
    }


    /**
     * 获取广告图标地址
     */
    public String getAdIconUrl() {
        // Returns an empty string before init rather than failing.
        if (videoInitBean != null) {
            return videoInitBean.adIconUrl;
        }
        return "";
    }

    /**
     * 获取宝箱广告图标地址
     */
    public String getAdBoxIconUrl() {
        if (videoInitBean != null) {
            return videoInitBean.adBoxIconUrl;
        }
        return "";
    }

    public boolean canSkipReward() {
        return videoInitBean.canSkipReward;
    }

    /**
     * 点击规则文字
     *
     * @param textView 点击的textview
     * @param callback 点击事件
     */
    public void setClickableSpan(TextView textView, Runnable callback) {
        // A null view is ignored, so nothing is set and the callback is never attached.
        if (textView == null) {
            return;
        }

        String redirectText = StringDecoder.decode(new byte[]{}, new byte[]{});
        SpannableString spannable = new SpannableString(redirectText);
        //添加点击事件
        int start = redirectText.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // start is where the highlighted phrase begins in the full text, and end adds that
        // phrase's length, so the span covers only that phrase.
        int end = StringDecoder.decode(new byte[]{}, new byte[]{}).length() + start;    //点击区域结束
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link styling first; the colour and underline then
                // override it.
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // 设置下划线
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // The callback is optional; the click is reported to Sensors Data auto-tracking
                // either way.
                if (callback != null) {
                    callback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase outside the span.
        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // onClick would never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
