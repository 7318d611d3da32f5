/*
 * Checks that the home screen's usage report, an event whose JSON has "duration", does not reach
 * the statistics before the 60 s mark but does soon after, and that it carries "dailyCount". The
 * test installs a filter on the session manager that collects every such event and lets all events
 * through. It then advances the main looper's clock to 59 s and on to 61 s.
 */
package com.syvetor.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.adcore.ad.controller.StatisticsController;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.StubBackend;
import unnamed.StatSessionManager;

/** The tracker provider starts the home screen's usage report once tracking is on: a report a minute in. */
@RunWith(RobolectricTestRunner.class)
public class UsageReportTest {

    @Test
    public void homeScreenUseIsReportedAfterItsFirstMinute() throws Exception {
        StubBackend.startAndPointApp();
        List<JSONObject> usage = new CopyOnWriteArrayList<>();
        // every event reaches the statistics through this filter (it drops them: their names are hidden)
        StatisticsController.getInstance(RuntimeEnvironment.getApplication());
        StatSessionManager.getInstance(RuntimeEnvironment.getApplication()).setFilter((type, json) -> {
            if (json.has("duration")) {
                usage.add(json);
            }
            return true;
        });

        ProgramStart.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        // The short real-time sleep gives work on other threads a chance to deliver before the
        // test asserts that nothing arrived at 59 s.
        Thread.sleep(300);
        assertTrue(usage.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The test idles the main looper in 10 ms steps for up to 10 s of real time. If no report
        // arrives, usage.get(0) throws and the test fails.
        long end = System.currentTimeMillis() + 10_000;
        while (usage.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(usage.get(0).has("dailyCount"));
    }
}
