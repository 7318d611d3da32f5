/*
 * Loads and shows Sigmob ads through AdNetworkHarness, which holds the stub backend, the worker, a
 * container view and the recorded event names. Each test loads a position of one or two items and
 * checks which loader class was picked for the ad type. It then shows the ad and compares the
 * event list as a string. setUp builds a fresh harness around a new SigmobSource, and tearDown
 * closes it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.AdNetworkHarness.item;

import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sigmob ads through the ad core: the position's config names the Sigmob source, AdLoaderFactory picks the loader by ad type. */
@RunWith(RobolectricTestRunner.class)
public class SigmobLoadersTest {
    private AdNetworkHarness ads;

    @Before
    public void setUp() throws Exception {
        ads = new AdNetworkHarness(new SigmobSource("", "sigmob-app", "0123456789abcdef"));
    }

    @After
    public void tearDown() {
        ads.close();
    }

    @Test
    public void rewardVideoPlaysThroughAndRewards() throws Exception {
        // Ad type 2 selects RewardVideoAdWorker. Loading alone records only "loaded".
        ads.load("sg-rv", item("rv", 2));
        assertEquals("[loaded]", ads.events.toString());
        assertTrue(ads.worker.getLoader() instanceof RewardVideoAdWorker);

        ads.show();
        // The list after show starts at "showed" and no longer holds "loaded", so only the show's
        // own events are compared here.
        assertEquals("[showed, video finished, rewarded, reward finished, closed]", ads.events.toString());
    }

    @Test
    public void interstitialVideoPlaysThroughAndCloses() throws Exception {
        ads.load("sg-in", item("in", 3));
        assertTrue(ads.worker.getLoader() instanceof SigmobInterstitialAdWorker);

        ads.show();
        assertEquals("[showed, video finished, reward finished, closed]", ads.events.toString());
    }

    @Test
    public void splashShowsInTheContainerUntilItCloses() throws Exception {
        // Ad type 1 selects SplashAdWorker, which draws into the container and stays there after
        // showing.
        ads.load("sg-sp", item("sp", 1));
        assertTrue(ads.worker.getLoader() instanceof SplashAdWorker);

        ads.show();
        assertEquals("[showed]", ads.events.toString());
        assertEquals(1, ads.container.getChildCount());
        // After idleFor(5) the splash has run its course. It reports reward finished and closed,
        // and it has taken its view out, leaving the container empty.
        AdNetworkHarness.idleFor(5);
        assertEquals("[showed, reward finished, closed]", ads.events.toString());
        assertEquals(0, ads.container.getChildCount());
    }

    @Test
    public void splashWithoutAContainerReportsTheShowFailed() throws Exception {
        ads.load("sg-sp", item("sp", 1));
        // Clearing the banner container after the load leaves the splash nowhere to draw, so show
        // reports a failure instead of a show.
        ads.worker.getParams().setBannerContainer(null);

        ads.show();
        assertEquals("[show failed]", ads.events.toString());
    }

    @Test
    public void feedAdIsDrawnInThePositionStyle() throws Exception {
        ads.load("sg-fd", item("fd", 4));
        assertTrue(ads.worker.getLoader() instanceof WindFeedAdWorker);

        ads.show();
        // idleFor(1) gives the style time to draw before the container is searched for the ad's
        // text. Clicking the "Open" view then adds "clicked".
        AdNetworkHarness.idleFor(1);
        assertNotNull(AdNetworkHarness.find(ads.container, "Sigmob ad fd"));
        assertEquals("[showed]", ads.events.toString());
        AdNetworkHarness.find(ads.container, "Open").performClick();
        assertEquals("[showed, clicked]", ads.events.toString());
    }

    @Test
    public void bidderLoadsAtThePriceItsServerBid() throws Exception {
        // The stub holds a Sigmob bid of 25 for "bid-rv" only. Both items are marked with property
        // 5, and the loader that ends up chosen is "bid-rv" at eCPM 25, not "no-bid".
        ads.backend.putSigmobBid("bid-rv", 25);
        ads.load("sg-bid", item("bid-rv", 2).put("property", 5), item("no-bid", 2).put("property", 5));
        assertEquals("[loaded]", ads.events.toString());
        assertEquals("bid-rv", ads.worker.getLoader().getPositionId());
        assertEquals(25, ads.worker.getLoader().getEcpm(), 0);
    }

    @Test
    public void positionWithoutPlacementEndsFailed() throws Exception {
        // An empty placement id makes the load end in "failed", and nothing further is recorded.
        ads.load("sg-fail", item("", 2));
        assertEquals("[failed]", ads.events.toString());
    }
}
