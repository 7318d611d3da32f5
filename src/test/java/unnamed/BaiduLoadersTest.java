/*
 * Runs each Baidu ad type through AdNetworkHarness, with a fresh source, backend and Activity for
 * every test. Each test loads one position, checks which loader class the worker picked, then
 * shows and compares the exact callback sequence; the splash, express and feed tests also inspect
 * the views placed in the container.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.AdNetworkHarness.item;

import android.widget.TextView;

import com.telmeno.core.baiducore.BaiduSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Baidu ads through the ad core: the position's config names the Baidu source, AdLoaderFactory3 picks the loader by ad type. */
@RunWith(RobolectricTestRunner.class)
public class BaiduLoadersTest {
    private AdNetworkHarness ads;

    @Before
    public void setUp() throws Exception {
        // A new harness per test gives a fresh event list, container and backend; tearDown
        // unregisters the source and stops the backend.
        ads = new AdNetworkHarness(new BaiduSource("", "baidu-sid"));
    }

    @After
    public void tearDown() {
        ads.close();
    }

    @Test
    public void rewardVideoPlaysThroughAndRewards() throws Exception {
        ads.load("bd-rv", item("rv", 11));
        assertEquals("[loaded]", ads.events.toString());
        // The worker's loader tells which class handled type 11.
        assertTrue(ads.worker.getLoader() instanceof RewardVideoWorker);

        ads.show();
        assertEquals("[showed, video finished, rewarded, reward finished, closed]", ads.events.toString());
    }

    @Test
    public void fullScreenVideoPlaysThroughAndCloses() throws Exception {
        ads.load("bd-fv", item("fv", 2));
        assertTrue(ads.worker.getLoader() instanceof FullScreenVideoWorker);

        ads.show();
        assertEquals("[showed, video finished, closed]", ads.events.toString());
    }

    @Test
    public void splashShowsInTheContainerUntilDismissed() throws Exception {
        ads.load("bd-sp", item("sp", 6));
        assertTrue(ads.worker.getLoader() instanceof SplashAdWrapper);

        ads.show();
        assertEquals("[showed]", ads.events.toString());
        // The splash is the container's only child; a click and five seconds of clock give clicked
        // then closed, and the view is removed.
        assertEquals(1, ads.container.getChildCount());
        ads.container.getChildAt(0).performClick();
        AdNetworkHarness.idleFor(5);
        assertEquals("[showed, clicked, closed]", ads.events.toString());
        assertEquals(0, ads.container.getChildCount());
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        ads.load("bd-in", item("in", 12));
        assertTrue(ads.worker.getLoader() instanceof BaiduExpressInterstitialAd);

        ads.show();
        assertEquals("[showed, closed]", ads.events.toString());
    }

    @Test
    public void expressBannerIsRenderedIntoTheContainer() throws Exception {
        ads.load("bd-ex", item("ex", 4));
        assertEquals("[loaded]", ads.events.toString());

        ads.show();
        assertEquals(1, ads.container.getChildCount());
        // The express banner is a single TextView whose text carries the ad id; its click is
        // reported at once, without draining the looper.
        TextView ad = (TextView) ads.container.getChildAt(0);
        assertEquals("Baidu ad ex", ad.getText().toString());
        ad.performClick();
        assertEquals("[showed, clicked]", ads.events.toString());
    }

    @Test
    public void feedAdIsDrawnInThePositionStyle() throws Exception {
        ads.load("bd-fd", item("fd", 5));
        assertTrue(ads.worker.getLoader() instanceof BaiduFeedAdWorker);

        ads.show();
        // Tasks posted up to one second ahead run before the tree is searched.
        AdNetworkHarness.idleFor(1);
        assertNotNull(AdNetworkHarness.find(ads.container, "Baidu ad fd"));
        assertEquals("[showed]", ads.events.toString());
        // find returns null when no view shows the text, so a missing button ends in a
        // NullPointerException here.
        AdNetworkHarness.find(ads.container, "Details").performClick();
        assertEquals("[showed, clicked]", ads.events.toString());
    }

    @Test
    public void positionWhoseAdsAllFailEndsFailed() throws Exception {
        // One entry with an empty id and one of type 14: the position ends with a single failed
        // event and no loaded.
        ads.load("bd-fail", item("", 11), item("banner", 14));
        assertEquals("[failed]", ads.events.toString());
    }
}
