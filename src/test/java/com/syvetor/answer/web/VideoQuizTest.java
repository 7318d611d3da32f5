/*
 * Launches the app, finds the quiz page in MainActivity and calls its DSBridge JavaScript
 * interface by reflection, as the page's script would. It then checks the native quiz view that
 * appears, the URL an answer loads back into the WebView, hint timers on a virtual clock, the
 * mixed-content setting and the video proxy's cache file names. openHome runs before each test and
 * closeHome after it; closeHome destroys the activity if the test has not and resets the Rx hooks
 * that startClipQuestion sets.
 */
package com.syvetor.answer.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.syvetor.answer.R;
import com.syvetor.answer.video.AnswerVideoView;
import com.syvetor.main.MainActivity;
import com.syvetor.main.ProgramStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import unnamed.VideoCacheManager;

/** The quiz page as MainActivity shows it, driven by what its page calls through DSBridge. */
@RunWith(RobolectricTestRunner.class)
public class VideoQuizTest {
    /**
     * A format with the exam id at %d and the question at %s; the answer right is marked correct
     * and wrong is not.
     */
    private static final String EXAM = "{\"examId\":%d,\"question\":\"%s\",\"answerVos\":"
            + "[{\"answerName\":\"right\",\"correct\":true},{\"answerName\":\"wrong\",\"correct\":false}]}";

    private ActivityController<MainActivity> home;
    private VideoQuanWebView page;

    @Before
    public void openHome() {
        home = ProgramStart.launch();
        page = home.get().findViewById(R.id.quan_web_view);
        // Robolectric's WebView loads nothing, so the page-finished callback is invoked by hand
        // for whatever the view does once its page has loaded.
        shadowOf(page.getWebView()).getWebViewClient().onPageFinished(page.getWebView(), "");
    }

    @After
    public void closeHome() {
        // closedQuizShowsNoHintLater destroys the activity itself, so a second destroy is skipped.
        if (!home.get().isDestroyed()) {
            home.pause().stop().destroy();
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The page starts a question with a clip and shows it; the quiz's timers run on the clock returned. */
    private TestScheduler startClipQuestion() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Puts playUrl first in the exam object, giving {"playUrl":"clip.mp4","examId":1,...}, so
        // the question comes with a clip.
        String exam = String.format(EXAM, 1, "Q1").replace("{\"examId\"", "{\"playUrl\":\"clip.mp4\",\"examId\"");
        // ShadowMediaPlayer needs media info for a data source before it can prepare it: here 1000
        // ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        pageCalls("videoInit", "{\"examGroupInfo\":{\"exams\":[" + exam + "]}}");
        pageCalls("videoShow", "{\"\":true}");
        return clock;
    }

    /** What the page's script does: window._dsbridge.call(method, {data: arg}). */
    private void pageCalls(String method, String data) throws Exception {
        // The object the page view registered under the name _dsbridge, reached through the
        // WebView's shadow.
        Object bridge = shadowOf(page.getWebView()).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets the reflective call go through even when the bridge's class is not
        // public.
        call.setAccessible(true);
        // The argument is wrapped in an object under the key data, the shape the page's script
        // sends.
        call.invoke(bridge, method, "{\"data\":" + data + "}");
        // Runs the work the bridge call posted to the main looper before the views are checked.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds a JSON array of exams numbered from 1. For example, exams("Q1", "Q2") gives the Q1
     * exam with id 1, then the Q2 exam with id 2.
     */
    private static String exams(String... questions) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < questions.length; i++) {
            out.append(i == 0 ? "" : ",").append(String.format(EXAM, i + 1, questions[i]));
        }
        return out.append(']').toString();
    }

    /**
     * The two answers may sit in either slot, so this returns the first slot when its text matches
     * and the second slot otherwise.
     */
    private TextView choice(String text) {
        TextView first = page.findViewById(R.id.selection_1_stv);
        return text.contentEquals(first.getText()) ? first : page.findViewById(R.id.selection_2_stv);
    }

    @Test
    public void videoInitShowsQuestionWithTwoChoices() throws Exception {
        // answerExamTotal 4 counts four questions already answered, so the number shown below is 4
        // + 1 = 5.
        pageCalls("videoInit", "{\"answerExamTotal\":4,\"examGroupInfo\":{\"exams\":" + exams("Q1", "Q2") + "}}");

        View container = page.findViewById(R.id.container_fl);
        assertEquals(View.VISIBLE, container.getVisibility());
        AnswerVideoView quiz = (AnswerVideoView) ((android.view.ViewGroup) container).getChildAt(0);
        assertNotNull(quiz);
        assertEquals("Q1", ((TextView) quiz.findViewById(R.id.question_content_tv)).getText().toString());
        assertEquals("5", ((TextView) quiz.findViewById(R.id.question_num_tv)).getText().toString());
        assertEquals("right", choice("right").getText().toString());
        assertEquals("wrong", choice("wrong").getText().toString());
    }

    @Test
    public void rightThenWrongAnswerReachThePage() throws Exception {
        pageCalls("videoInit", "{\"examGroupInfo\":{\"exams\":" + exams("Q1", "Q2") + "}}");
        AnswerVideoView quiz = (AnswerVideoView) ((android.view.ViewGroup) page.findViewById(R.id.container_fl)).getChildAt(0);

        // Resets the last loaded URL, so the check below sees only what the answer sends to the
        // page.
        page.getWebView().loadUrl("about:blank");
        TextView right = choice("right");
        right.performClick();
        // The tapped right choice takes the right-answer background colour. The answer reaches the
        // page as a loaded URL ending in a call with an object argument.
        assertEquals(0xFF43A047, backgroundColor(right));
        assertTrue(shadowOf(page.getWebView()).getLastLoadedUrl().endsWith("})"));

        // the page answers with the totals, and the answer clip ends: the next question comes
        pageCalls("pageSelect", "{\"answerExamTotal\":1,\"correctTotal\":1,\"exams\":" + exams("Q3") + "}");
        // Feeds play state 5 to the quiz. With answerExamTotal 1, the next question, Q2 from the
        // first exams, is numbered 1 + 1 = 2.
        quiz.onPlayStateChanged(5);
        assertEquals("Q2", ((TextView) quiz.findViewById(R.id.question_content_tv)).getText().toString());
        assertEquals("2", ((TextView) quiz.findViewById(R.id.question_num_tv)).getText().toString());

        page.getWebView().loadUrl("about:blank");
        TextView wrong = choice("wrong");
        wrong.performClick();
        // The wrong choice gets the other background colour and is still sent to the page.
        assertEquals(0xFFE53935, backgroundColor(wrong));
        assertTrue(shadowOf(page.getWebView()).getLastLoadedUrl().endsWith("})"));
    }

    @Test
    public void adVideoTurnShowsQuizWithRedPocket() throws Exception {
        // three right answers in a row, ads from the first streak every third: this turn shows the red pocket
        pageCalls("videoInit", "{\"correctTotal\":3,\"adVideoStart\":1,\"adVideoInterval\":3,"
                + "\"examGroupInfo\":{\"exams\":" + exams("Q1") + "}}");

        View container = page.findViewById(R.id.container_fl);
        AnswerVideoView quiz = (AnswerVideoView) ((android.view.ViewGroup) container).getChildAt(0);
        assertEquals("Q1", ((TextView) quiz.findViewById(R.id.question_content_tv)).getText().toString());
        View pocket1 = quiz.findViewById(R.id.selection_1_red_pocket_iv);
        View pocket2 = quiz.findViewById(R.id.selection_2_red_pocket_iv);
        // The pocket may mark either slot, so either one being visible passes.
        assertTrue(pocket1.getVisibility() == View.VISIBLE || pocket2.getVisibility() == View.VISIBLE);
    }

    @Test
    public void malformedPageCallsLeaveThePageGoing() throws Exception {
        pageCalls("videoInit", "{\"examGroupInfo\":{\"exams\":" + exams("Q1", "Q2") + "}}");
        // exams arrives as a string instead of an array, and the touch-area call carries no
        // fields. The quiz stays on Q1, and answers still reach the page.
        pageCalls("pageSelect", "{\"exams\":\"oops\"}");
        pageCalls("videoDisableTouchArea", "{}");

        AnswerVideoView quiz = (AnswerVideoView) ((android.view.ViewGroup) page.findViewById(R.id.container_fl)).getChildAt(0);
        assertEquals("Q1", ((TextView) quiz.findViewById(R.id.question_content_tv)).getText().toString());
        page.getWebView().loadUrl("about:blank");
        choice("right").performClick();
        assertTrue(shadowOf(page.getWebView()).getLastLoadedUrl().endsWith("})"));
    }

    private static int backgroundColor(View view) {
        // Choice backgrounds are GradientDrawables; this reads the default colour of their colour
        // state list.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void securePageLoadsNoPlainHttpContent() {
        // MIXED_CONTENT_NEVER_ALLOW makes an https page load no http subresources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getWebView().getSettings().getMixedContentMode());
    }

    @Test
    public void eachVideoGetsACacheFileOfItsOwn() {
        // The proxy names a cache file after the URL's last path segment without the query: v101,
        // and v102 for the URL with ?sign=1.
        HttpProxyCacheServer proxy = VideoCacheManager.getProxy(home.get());
        assertEquals("v101", proxy.getCacheFile("https://cdn.example/clips/v101").getName());
        assertEquals("v102", proxy.getCacheFile("https://cdn.example/clips/v102?sign=1").getName());
        // a dot or slash in the query is not the clip's name or extension
        assertTrue(proxy.getCacheFile("https://cdn.example/clips/v103.mp4?from=a/b.c").getName().startsWith("v103"));
    }

    @Test
    public void unansweredQuestionShowsHintAfterThirtySeconds() throws Exception {
        TestScheduler clock = startClipQuestion();
        View finger1 = page.findViewById(R.id.selection_1_finger_iv);
        View finger2 = page.findViewById(R.id.selection_2_finger_iv);

        // At 29 seconds neither finger shows; the next second crosses 30 and the hint appears.
        clock.advanceTimeBy(29, TimeUnit.SECONDS);
        assertEquals(View.GONE, finger1.getVisibility());
        assertEquals(View.GONE, finger2.getVisibility());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // the finger points at the right choice
        View pointed = choice("right").getId() == R.id.selection_1_stv ? finger1 : finger2;
        assertEquals(View.VISIBLE, pointed.getVisibility());
        // the page turns the guide off while the finger is moving
        pageCalls("videoGuideAnswer", "{\"\":false}");
        assertEquals(View.GONE, pointed.getVisibility());
    }

    @Test
    public void closedQuizShowsNoHintLater() throws Exception {
        TestScheduler clock = startClipQuestion();
        View finger1 = page.findViewById(R.id.selection_1_finger_iv);
        View finger2 = page.findViewById(R.id.selection_2_finger_iv);

        // Destroys the activity before any virtual time passes. When 60 seconds later neither
        // finger has appeared, the hint timer did not fire after the quiz closed.
        home.pause().stop().destroy();
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        assertEquals(View.GONE, finger1.getVisibility());
        assertEquals(View.GONE, finger2.getVisibility());
    }
}
