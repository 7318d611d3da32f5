/*
 * Checks two reports that go to a stub backend restarted for each test. StatisticsController
 * caches events and uploads them in one batch once twenty are reported, and ReportTracker re-sends
 * its one-off flag only after a failed send. The helpers scan every body the backend received and
 * tell batches from flags by their shape.
 */
package com.telmeno.core.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.adcore.ad.controller.StatisticsController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.StubBackend;
import unnamed.ReportTracker;

/** The statistics upload: events are cached and go to the backend in one batch at the row count. */
@RunWith(RobolectricTestRunner.class)
public class StatUploadTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.startAndPointApp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void twentyEventsGoUpInOneBatch() throws Exception {
        StatisticsController controller = StatisticsController.getInstance(AppContext.getContext());
        for (int i = 0; i < 19; i++) {
            controller.report("e" + i, new JSONObject().put("n", i));
        }
        // Nineteen events, one short of the batch; the sleep and idle give an early upload time to
        // appear before asserting none did.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, batches().size());

        controller.report("e19", new JSONObject());
        // The twentieth event sets off the upload.
        await(() -> !batches().isEmpty());
        assertEquals(1, batches().size());
        assertEquals(20, batches().get(0).getJSONArray("").length());
    }

    @Test
    public void oneOffFlagIsSentOnceAndAgainOnlyAfterAFailure() throws Exception {
        ReportTracker tracker = ReportTracker.getInstance();
        // The next request answers 500, so the first send fails and the tracker must count as
        // unreported.
        backend.failNext(500);
        tracker.reportOnce();
        await(() -> !tracker.isReported());

        tracker.reportOnce();
        await(() -> flagsSent() == 2);
        // A third call after a successful send must not reach the backend: the count stays at two,
        // the failed send among them.
        tracker.reportOnce();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, flagsSent());
        assertTrue(tracker.isReported());
    }

    private int flagsSent() {
        int n = 0;
        JSONArray received = backend.received();
        for (int i = 0; i < received.length(); i++) {
            JSONObject body = received.optJSONObject(i);
            // A flag body holds one key whose value is Boolean true; batch bodies hold an array
            // instead.
            if (body != null && body.length() == 1 && Boolean.TRUE.equals(body.opt(""))) {
                n++;
            }
        }
        return n;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Unlike AdWorkerTest.await, a timeout here fails the test.
            assertTrue("nothing in 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private java.util.List<JSONObject> batches() {
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        JSONArray received = backend.received();
        for (int i = 0; i < received.length(); i++) {
            JSONObject body = received.optJSONObject(i);
            if (body != null && body.opt("") instanceof JSONArray) {
                found.add(body);
            }
        }
        return found;
    }
}
