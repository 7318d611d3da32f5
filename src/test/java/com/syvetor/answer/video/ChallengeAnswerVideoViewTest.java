/*
 * Builds a ChallengeAnswerVideoView from a parsed VideoInitBean with a three-second countdown. It
 * steps a virtual clock to check the seconds shown and the switch to the timed-out state. Rx
 * scheduler hooks are replaced inside the test and reset after each one.
 */
package com.syvetor.answer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvetor.answer.R;
import com.syvetor.answer.bean.VideoInitBean;
import com.syvetor.web.view.BaseWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import unnamed.AdGate;

/** The challenge quiz: each question has a countdown; when it runs out the question counts as timed out. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeAnswerVideoViewTest {
    /**
     * Virtual time moves only on advanceTimeBy, so the countdown ticks exactly when the test says.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetSchedulers() {
        // Resets the scheduler hooks so they do not reach other tests run in the same process.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void countdownRunsOut() {
        // Computation-scheduler work runs on the virtual clock. Main-thread and io work run at
        // once on the test thread through trampoline.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // the timeout clip's url is a hidden (empty) pool key
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(""), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // One exam with two answers, the first one correct, and countdownSeconds 3.
        VideoInitBean bean = JSON.parseObject("{\"countdownSeconds\":3,\"examGroupInfo\":{\"exams\":[{\"examId\":1,"
                + "\"question\":\"Q1\",\"answerVos\":[{\"answerName\":\"right\",\"correct\":true},"
                + "{\"answerName\":\"wrong\"}]}]}}", VideoInitBean.class);
        AdGate.getInstance().init(bean); // as VideoQuanWebView does before it makes a quiz view
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChallengeAnswerVideoView quiz = new ChallengeAnswerVideoView(activity, new BaseWebView(activity), bean);
        activity.setContentView(quiz);

        quiz.onVideoStarted();
        TextView seconds = quiz.findViewById(R.id.time_out_second_tv);
        assertEquals("Q1", ((TextView) quiz.findViewById(R.id.question_content_stv)).getText().toString());
        // Before any time passes, the countdown shows its full 3 seconds.
        assertEquals("3", seconds.getText().toString());

        // Worked numbers: after 2 seconds, 3 - 2 = 1 is shown and the question is still open. One
        // more second reaches 0, and the view turns to answering and reports mode 7.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals("1", seconds.getText().toString());
        assertFalse(quiz.isAnswering());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals("0", seconds.getText().toString());
        assertTrue(quiz.isAnswering());
        assertEquals(7, quiz.getMode());
    }
}
