/*
 * Checks the statistics pipeline backed by a Room database. DelayedStatDispatcher stores each
 * recorded event as a row and sends the stored rows as one batch, either when twenty have piled up
 * or when fifteen seconds have passed, and an acknowledgement deletes the rows it names. Batches
 * reach the sent list through the dispatcher's callback. setUp empties every table first, and all
 * direct database reads go through onDb off the main thread. A third test checks the upload filter
 * that FilterFactory builds from a registered IModuleSceneAdService.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/** The statistics cache's rules: batch at the row count or after the delay, drop acknowledged rows, filter events. */
@RunWith(RobolectricTestRunner.class)
public class StatCacheTest {
    /**
     * Batches can arrive from another thread, so a CopyOnWriteArrayList lets the callback add to
     * it while the test reads.
     */
    private final List<JSONObject> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        onDb(() -> {
            StatRepository.getDatabase().clearAllTables();
            return null;
        });
    }

    @Test
    public void batchGoesAtTwentyRowsAndAcknowledgedRowsAreDropped() throws Exception {
        DelayedStatDispatcher dispatcher = new DelayedStatDispatcher(sent::add);
        // Nineteen rows are one short of the batch size. The 300 ms sleep gives an early send time
        // to show up before the check that nothing was sent.
        for (int i = 0; i < 19; i++) {
            dispatcher.record("e" + i, new JSONObject().put("n", i));
        }
        Thread.sleep(300);
        assertTrue(sent.isEmpty());

        // The twentieth record, even with a null payload, reaches the threshold and sends all 20
        // rows as one batch.
        dispatcher.record("e19", null);
        Await.until(() -> sent.size() == 1);
        assertEquals(20, sent.get(0).getJSONArray("").length());

        // sessionIds is sorted, so the first five ids are a stable choice for the acknowledgement.
        List<String> ids = sessionIds();
        JSONArray acked = new JSONArray();
        for (String id : ids.subList(0, 5)) {
            acked.put(new JSONObject().put("", id));
        }
        // The acknowledgement goes in as an event of its own, with the acknowledged ids nested
        // inside it. Once it is handled, the 5 named rows are deleted, leaving 20 minus 5, which
        // is 15.
        dispatcher.recordDirect(new JSONObject().put("", new JSONObject().put("", acked)));
        Await.until(() -> rowCount() == 15);
        assertFalse(sessionIds().contains(ids.get(0)));
    }

    @Test
    public void fewRowsWaitFifteenSeconds() throws Exception {
        DelayedStatDispatcher dispatcher = new DelayedStatDispatcher(sent::add);
        dispatcher.record("one", new JSONObject());
        // ShadowSystemClock moves Robolectric's clock without real waiting. At 14 seconds nothing
        // is sent, and the further second that brings it to 15 sends the single row.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(14));
        Thread.sleep(300);
        assertTrue(sent.isEmpty());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Await.until(() -> sent.size() == 1);
        assertEquals(1, sent.get(0).getJSONArray("").length());
    }

    @Test
    public void uploadFilterDropsListedEventsAndUnsetHiddenOnes() throws Exception {
        Application app = AppContext.getApplication();
        // The registered service supplies the list of filtered events, holding only "listed", and
        // the filter created afterwards is built from it.
        ServiceLocator.register(IModuleSceneAdService.class, new IModuleSceneAdService() {
            @Override
            public Application getApplication() {
                return app;
            }

            @Override
            public List<String> getFilterUploadEventList() {
                return Arrays.asList("listed");
            }
        });
        com.telmeno.core.statistics.support.StatFilter filter = new DelegatingFilter(new FilterFactory().createFilter());

        assertTrue(filter.isFiltered("listed", new JSONObject()));
        assertFalse(filter.isFiltered("other", new JSONObject()));
        // the checked events (names hidden, so "") go only when their option is set
        assertTrue(filter.isFiltered("", new JSONObject()));
        assertFalse(filter.isFiltered("", new JSONObject().put("", 5)));
    }

    /**
     * Reads every session id in the stat table in sorted order. It runs on a worker thread through
     * onDb, because the query touches Room.
     */
    private static List<String> sessionIds() throws Exception {
        return onDb(() -> {
            List<String> ids = new ArrayList<>();
            try (Cursor c = StatRepository.getDatabase().query("SELECT sessionId FROM stat ORDER BY sessionId", null)) {
                while (c.moveToNext()) {
                    ids.add(c.getString(0));
                }
            }
            return ids;
        });
    }

    /**
     * Turns the checked exception into an AssertionError, so the count can be used inside a lambda
     * without a throws clause.
     */
    private static int rowCount() {
        try {
            return sessionIds().size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Room refuses the main thread. */
    private static <T> T onDb(Callable<T> task) throws Exception {
        // get() blocks until the task finishes and rethrows any failure inside an
        // ExecutionException. Each call creates a new single-thread executor.
        return Executors.newSingleThreadExecutor().submit(task).get();
    }
}
