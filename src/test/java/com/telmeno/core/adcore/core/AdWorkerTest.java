/*
 * Drives AdWorker end to end against a stub backend that serves each position's items: which item
 * wins the load, when a position's guards refuse a show, fallback between priority groups, failure
 * on an unconfigured position, and a destroy before the config reply. An own AdSource is
 * registered before each test and removed after it. Each test starts a worker with a
 * RecordingListener and waits with await until an event lands, so what is asserted is the order of
 * callbacks in the list. item, await and RecordingListener also serve the package's other ad-core
 * tests.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.base.common.ad.SceneAdRequest;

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

/** The ad core's whole flow: the position's config from the backend, the loaders of its sources, the winner shown. */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    private StubBackend backend;
    /**
     * One instance per test object, so tearDown removes exactly the source setUp added.
     */
    private final AdSource ownSource = new AdSource("", "app");

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.startAndPointApp();
        AdSourceManager.getInstance().register(ownSource);
    }

    @After
    public void tearDown() {
        // AdSourceManager is reached through getInstance, so without this the source would stay
        // registered into later tests.
        AdSourceManager.getInstance().unregister(ownSource);
        backend.stop();
    }

    /**
     * Builds one position item with adType 1 and adPositionType 1, the given ecpm as its price and
     * property passed through; callers may add keys, such as priorityS, to the returned object.
     */
    static JSONObject item(String adId, double ecpm, int property) throws Exception {
        return new JSONObject().put("adPlatform", "").put("adId", adId).put("adType", 1)
                .put("adPositionType", 1).put("ecpm", ecpm).put("property", property);
    }

    @Test
    public void higherPricedSourceWinsAndShowsUntilClosed() throws Exception {
        backend.putAdPosition("p1", 3000, item("cheap", 10, 0), item("dear", 30, 5));
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("p1"),
                new AdWorkerParams(), new RecordingListener(events));

        worker.load();
        await(() -> !events.isEmpty());
        assertEquals("[loaded]", events.toString());
        // getAdInfo holds the winning item as JSON; dear at ecpm 30 beats cheap at 10.
        assertEquals("dear", new JSONObject(worker.getAdInfo()).getString("adId"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        worker.show(activity);
        // showed is already in the list right after show, before any looper time passes.
        assertEquals("[loaded, showed]", events.toString());
        // closed only arrives once the main looper is advanced; six seconds of its time bring it
        // in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[loaded, showed, closed]", events.toString());
    }

    /** A worker of the position, loaded; its events go into the list. */
    private AdWorker loaded(String position, List<String> events) throws Exception {
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(position),
                new AdWorkerParams(), new RecordingListener(events));
        worker.load();
        await(() -> !events.isEmpty());
        // Fails at once if the load reported anything besides loaded.
        assertEquals("[loaded]", events.toString());
        return worker;
    }

    @Test
    public void frequencyGuardStopsShowsBeyondTheWindowsCount() throws Exception {
        backend.putAdPosition("freq", 3000, item("a", 10, 0));
        backend.putAdPositionGuards("freq", 60, 1, 0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> first = new ArrayList<>();
        loaded("freq", first).show(activity);
        assertEquals("[loaded, showed]", first.toString());

        List<String> second = new ArrayList<>();
        // A second worker of the same position, loaded after the first one showed, is refused at
        // show by the guards set above.
        loaded("freq", second).show(activity);
        assertEquals("[loaded, show failed]", second.toString());
    }

    @Test
    public void repeatGuardStopsAListedAdShownTodayAlready() throws Exception {
        backend.putAdPosition("rep", 3000, item("listed", 10, 0));
        // The trailing adId puts listed under the repeat guard, so its second show in the day
        // fails.
        backend.putAdPositionGuards("rep", 0, 0, 100, "listed");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> first = new ArrayList<>();
        loaded("rep", first).show(activity);
        assertEquals("[loaded, showed]", first.toString());

        List<String> second = new ArrayList<>();
        loaded("rep", second).show(activity);
        assertEquals("[loaded, show failed]", second.toString());
    }

    @Test
    public void failedGroupFallsBackToTheNextOne() throws Exception {
        // Group 0 has the higher price yet is expected to fail; the load must fall back to group 1
        // and win with second at ecpm 5.
        backend.putAdPosition("p2", 3000, item("", 90, 0).put("priorityS", 0), item("second", 5, 0).put("priorityS", 1));
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("p2"),
                new AdWorkerParams(), new RecordingListener(events));

        worker.load();
        await(() -> !events.isEmpty());
        assertEquals("[loaded]", events.toString());
        assertEquals("second", new JSONObject(worker.getAdInfo()).getString("adId"));
    }

    @Test
    public void positionWithoutSourcesFails() throws Exception {
        List<String> events = new ArrayList<>();
        new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("unset"), new AdWorkerParams(),
                new RecordingListener(events)).load();
        await(() -> !events.isEmpty());
        // Only the prefix is checked, as the text after it is the failure message.
        assertTrue(events.get(0).startsWith("failed"));
    }

    @Test
    public void destroyedWorkerIgnoresTheConfigReplyStillUnderWay() throws Exception {
        backend.putAdPosition("gone", 3000, item("a", 10, 0));
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("gone"),
                new AdWorkerParams(), new RecordingListener(events));

        worker.load();
        worker.destroy();
        // Nothing is expected, so this wait runs its full ten seconds before the empty list is
        // checked.
        await(() -> !events.isEmpty());
        assertEquals("[]", events.toString());
        assertEquals("", worker.getAdInfo());
    }

    /**
     * Polls done every 10 ms for up to ten seconds, idling the main looper each round so posted
     * callbacks run; on timeout it returns quietly and leaves the failing to the caller's
     * assertions.
     */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Writes each event it hears into a list. */
    public static class RecordingListener implements IAdListener {
        /**
         * The caller's list, appended to in callback order.
         */
        private final List<String> events;

        public RecordingListener(List<String> events) {
            this.events = events;
        }

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            // Written as failed, a space, then the message, which positionWithoutSourcesFails
            // matches by prefix.
            events.add("failed " + msg);
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdShowed() {
            events.add("showed");
        }

        @Override
        public void onAdShowFailed() {
            events.add("show failed");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onSkippedVideo() {
            events.add("skipped");
        }

        @Override
        public void onVideoFinish() {
            events.add("video finished");
        }

        @Override
        public void onStimulateSuccess() {
            events.add("rewarded");
        }

        @Override
        public void onRewardFinish() {
            events.add("reward finished");
        }
    }
}
