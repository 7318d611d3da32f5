/*
 * Runs each CSJ ad type through the ad core against the stub backend, with the CSJ source
 * registered before and unregistered after every test. load stores the items under a position name
 * made from the first item's type and the item count, builds an AdWorker with a recording listener
 * and waits for the first callback; show clears the events, shows and drains the looper. Tests
 * then check the loader class, the exact callback sequence and what landed in the container or a
 * dialog: buttons found by their text and the render style tagged on a card. The last two tests
 * cover falling back past a failed entry and a bid that loses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.view.style.InteractionStyle1;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle1;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerTest;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.csjcore.CSJSource;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StubBackend;

/** CSJ ads through the ad core: the position's config names the CSJ source, AdLoaderFactory4 picks the loader by ad type. */
@RunWith(RobolectricTestRunner.class)
public class CsjLoadersTest {
    /**
     * Registered in setUp and unregistered in tearDown, since the AdSourceManager instance from
     * getInstance would otherwise keep it across tests.
     */
    private final CSJSource csj = new CSJSource("", "csj-app");
    /**
     * Filled by AdWorkerTest.RecordingListener; show and several tests clear it so each assertion
     * sees only its own step.
     */
    private final List<String> events = new ArrayList<>();
    private StubBackend backend;
    private Activity activity;
    private FrameLayout container;
    private AdWorker worker;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.startAndPointApp();
        AdSourceManager.getInstance().register(csj);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        AdSourceManager.getInstance().unregister(csj);
        backend.stop();
    }

    /**
     * Unlike the harness's item, ecpm and property are chosen per entry; the bid test gives its
     * bidding entry ecpm 50 and property 5, every other entry property 0.
     */
    private static JSONObject item(String adId, int adType, double ecpm, int property) throws Exception {
        return new JSONObject().put("adPlatform", "").put("adId", adId).put("adType", adType)
                .put("ecpm", ecpm).put("property", property);
    }

    /** Loads a position of the given config items through AdWorker, until it loaded or failed. */
    private void load(JSONObject... items) throws Exception {
        // For example a single item of type 16 gives "csj161"; the splash test's two loads both
        // give "csj11", the second storing its items under the same name.
        String position = "csj" + items[0].getInt("adType") + items.length;
        backend.putAdPosition(position, 3000, items);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        worker = new AdWorker(activity, new SceneAdRequest(position), params, new AdWorkerTest.RecordingListener(events));
        worker.load();
        // Waits only for the first callback, so when a test loads twice, events must be cleared
        // before the second load or the wait ends at once.
        Await.until(() -> !events.isEmpty());
    }

    private void show() {
        events.clear();
        worker.show(activity);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first text search as in the harness, returning a View for clicking; null when no
     * TextView shows the text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The render style that drew a card (its banner or the card carries it). */
    private static Object render(View view) {
        // The view's own tag first, then each child's subtree in order, stopping at the first
        // non-null.
        Object render = view.getTag(R.id.tag_native_render);
        for (int i = 0; render == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            render = render(((ViewGroup) view).getChildAt(i));
        }
        return render;
    }

    @Test
    public void rewardVideoPlaysThroughAndRewards() throws Exception {
        load(item("rv", 16, 10, 0));
        assertEquals("[loaded]", events.toString());
        assertTrue(worker.getLoader() instanceof RewardVideoAdWorker2);

        show();
        assertEquals("[showed, video finished, rewarded, reward finished, closed]", events.toString());
    }

    @Test
    public void fullScreenVideoPlaysThroughAndCloses() throws Exception {
        load(item("fv", 2, 10, 0));
        assertTrue(worker.getLoader() instanceof FullScreenVideoAdWorker);

        show();
        // Unlike the reward video there is no rewarded, but reward finished still comes before
        // closed.
        assertEquals("[showed, video finished, reward finished, closed]", events.toString());
    }

    @Test
    public void splashShowsInTheContainerUntilSkippedOrItsCountDownEnds() throws Exception {
        load(item("sp", 1, 10, 0));
        assertTrue(worker.getLoader() instanceof CsjSplashAdWorker);

        show();
        assertEquals("[showed]", events.toString());
        // Skip closes the splash at once, with no video finished.
        find(container, "Skip").performClick();
        assertEquals("[showed, closed]", events.toString());

        events.clear();
        container.removeAllViews();
        load(item("sp2", 1, 10, 0));
        show();
        // Without a click, five seconds of clock let the countdown end, which reports video
        // finished and no closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[showed, video finished]", events.toString());
    }

    @Test
    public void interstitialOpensAWindowThatClosesTheAd() throws Exception {
        load(item("it", 12, 10, 0));
        assertTrue(worker.getLoader() instanceof ExpressAdWorker);

        show();
        // The interstitial opens in a Dialog, so its Close text is searched in the dialog's decor
        // view, not the container.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("[showed]", events.toString());
        find(dialog.getWindow().getDecorView(), "Close").performClick();
        idle();
        assertEquals("[showed, closed]", events.toString());
    }

    /** The express feed (4) and the express banner (6) go into the container and leave it on their close mark. */
    @Test
    public void expressAdsShowInTheContainerAndCloseOnTheirCloseMark() throws Exception {
        // The container is emptied each round so find sees only this round's ad; the last check
        // proves the close mark left with it.
        for (int adType : new int[]{4, 6}) {
            events.clear();
            container.removeAllViews();
            load(item("ex" + adType, adType, 10, 0));
            assertEquals("[loaded]", events.toString());

            show();
            assertEquals(adType + " shows", "[showed]", events.toString());
            View close = find(container, "Close");
            assertNotNull(close);
            close.performClick();
            assertEquals("[showed, closed]", events.toString());
            assertEquals(null, find(container, "Close"));
        }
    }

    @Test
    public void drawExpressFillsTheContainer() throws Exception {
        load(item("dr", 25, 10, 0));
        assertTrue(worker.getLoader() instanceof TtExpressBannerAd);

        show();
        assertEquals("[showed]", events.toString());
        assertEquals(1, container.getChildCount());
    }

    /** Self-rendered ads drawn by the render styles: feed (7) and feed as splash (21) in the container, native interstitial (15) in a window. */
    @Test
    public void nativeAdsAreDrawnInTheirStyleAndReportTheirShow() throws Exception {
        Map<Integer, Class<?>> styles = Map.of(7, NativeAdStyle1.class, 21, SplashStyle.class, 15, InteractionStyle1.class);
        List<View> cards = new ArrayList<>();
        // Records every child the container gains; cards is cleared just before show, so for types
        // 7 and 21 the card is the first view added by that show.
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                cards.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        for (Map.Entry<Integer, Class<?>> style : styles.entrySet()) {
            events.clear();
            load(item("na" + style.getKey(), style.getKey(), 10, 0));
            assertEquals("[loaded]", events.toString());

            cards.clear();
            show();
            // Type 15 draws in a dialog, so its decor view stands in for the card.
            View card = style.getKey() == 15 ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : cards.get(0);
            assertSame(style.getKey() + " style", style.getValue(), render(card).getClass());
            // 300 ms of clock before the show report is checked; exactly one showed is required,
            // so a card reporting its show twice fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(style.getKey() + " shows", "showed", events.get(0));
            assertEquals(1, events.stream().filter("showed"::equals).count());
        }
    }

    @Test
    public void failedLoadOfAnEmptyCodeIdFallsBackToTheNextGroup() throws Exception {
        // The empty-id entry has the higher ecpm and priorityS 0, the other priorityS 1; the first
        // fails and the worker ends with the second, as getPositionId shows.
        load(item("", 16, 90, 0).put("priorityS", 0), item("second", 16, 5, 0).put("priorityS", 1));
        assertEquals("[loaded]", events.toString());
        assertEquals("second", worker.getLoader().getPositionId());

        events.clear();
        // A lone empty-id entry has nothing to fall back on, so the first event is a failure;
        // startsWith lets the recorded word carry more text after failed.
        load(item("", 2, 90, 0));
        assertTrue(events.toString(), events.get(0).startsWith("failed"));
    }

    /**
     * A bidding CSJ source asks the backend (BidRequester2) for a server-side bid with its SDK token. The
     * answer's status is compared with a hidden literal, so no answer passes: the bidder counts as failed
     * and the waterfall source's ad is shown.
     */
    @Test
    public void serverSideBidIsAskedAndItsRefusalLeavesTheWaterfallAd() throws Exception {
        load(item("bid", 16, 50, 5), item("plain", 16, 10, 0));
        assertEquals("[loaded]", events.toString());
        AdLoader winner = worker.getLoader();
        assertEquals("plain", winner.getPositionId());
        // The backend's request log must contain "csj bid "; the log itself is the failure message
        // if it does not.
        assertTrue(backend.received().toString(), backend.received().toString().contains("csj bid "));
        // The bidder is reached as the first loader of the winner's stratify group.
        AdLoader bidder = winner.getParentAdLoaderStratifyGroup().getLoaders().get(0);
        assertEquals("bid", bidder.getPositionId());
        assertFalse(bidder.isLoaded());
        // The bidder's load fail message is the backend's status string "0".
        assertEquals("the backend's status, refused", "0", bidder.getLoadFailMessage());

        show();
        assertEquals("[showed, video finished, rewarded, reward finished, closed]", events.toString());
    }
}
