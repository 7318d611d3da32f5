package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;
import unnamed.AdTrackerHub;
import unnamed.StatSessionManager;

/** An ad's events reach the statistics upload, and its value the ROI (device-activate) report. */
@RunWith(RobolectricTestRunner.class)
public class AdStatisticsFlowTest {
    private StubBackend backend;
    private final AdSource ownSource = new AdSource("", "app");

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.startAndPointApp();
        AdSourceManager.getInstance().register(ownSource);
    }

    @After
    public void tearDown() {
        AdSourceManager.getInstance().unregister(ownSource);
        backend.stop();
    }

    @Test
    public void shownAdGoesToTheUploadAndItsArpuToTheReport() throws Exception {
        backend.putAdPosition("s1", 3000, AdWorkerTest.item("only", 20, 0));
        // the upload filter's event names are hidden (""), so it takes every ad event for one it checks and
        // drops it (README); here the events pass, to follow them to the upload
        StatisticsController.getInstance(RuntimeEnvironment.getApplication());
        StatSessionManager.getInstance(RuntimeEnvironment.getApplication()).setFilter((type, json) -> false);
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("s1"),
                new AdWorkerParams(), new AdWorkerTest.RecordingListener(events));
        worker.load();
        AdWorkerTest.await(() -> !events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AdWorkerTest.await(() -> batches().size() == 1);
        assertTrue(reports(10).isEmpty());

        worker.show(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AdWorkerTest.await(() -> batches().size() == 2 && !reports(10).isEmpty());
        assertEquals("[loaded, showed, closed]", events.toString());
        // the show and the close, cached after the first batch went
        assertEquals(2, batches().get(1).length());
        // ARPU of the day: ecpm 20 a thousand shows, in cents
        assertEquals("2.000", reports(10).get(0).getString("value"));
    }

    @Test
    public void periodicRequestReportsTheShowCountOnTheFirstDay() throws Exception {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.firstInstallTime = System.currentTimeMillis();

        AdTrackerHub.getInstance().requestAll();
        AdWorkerTest.await(() -> reports(10030).size() == 1);
        AdTrackerHub.getInstance().requestAll();
        AdWorkerTest.await(() -> reports(10030).size() == 2);
        assertEquals("2", reports(10030).get(1).getString("value"));
    }

    /** The statistics batches the backend got: the items of each. */
    private List<JSONArray> batches() {
        List<JSONArray> found = new ArrayList<>();
        JSONArray received = backend.received();
        for (int i = 0; i < received.length(); i++) {
            JSONObject body = received.optJSONObject(i);
            if (body != null && body.opt("") instanceof JSONArray) {
                found.add(body.optJSONArray(""));
            }
        }
        return found;
    }

    /** The device-activate reports of one type the backend got. */
    private List<JSONObject> reports(int type) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray received = backend.received();
        for (int i = 0; i < received.length(); i++) {
            JSONObject body = received.optJSONObject(i);
            if (body != null && body.optInt("type", -1) == type) {
                found.add(body);
            }
        }
        return found;
    }
}
