/*
 * Drives GDT ad formats end to end against a local stub backend. Each test builds a position
 * through AdRun, loads and shows it, and compares the ordered list of callback names. setUp starts
 * the backend, initialises the GDT SDK with app id "gdt-app" and registers the source. tearDown
 * unregisters the source and stops the backend, so the shared AdSourceManager singleton does not
 * carry the source into other tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.qq.e.comm.managers.GDTAdSdk;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.gdtcore.GDTSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.StubBackend;

/** The GDT network's ad formats, each loaded and shown through the ad core from the GDT factory's loaders. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest {
    private StubBackend backend;
    /**
     * The source is held in a field so that the instance unregistered in tearDown is the same one
     * registered in setUp.
     */
    private final GDTSource source = new GDTSource("", "gdt-app");

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.startAndPointApp();
        GDTAdSdk.init(RuntimeEnvironment.getApplication(), "gdt-app");
        AdSourceManager.getInstance().register(source);
    }

    @After
    public void tearDown() {
        AdSourceManager.getInstance().unregister(source);
        backend.stop();
    }

    /**
     * Builds a position with a single item of the given ad type. For type 10 the position is
     * "gdt10" and the ad id is "g10".
     */
    private List<String> run(int adType) throws Exception {
        return new AdRun(backend, "gdt" + adType, AdRun.item("g" + adType, adType, 0)).loadAndShow();
    }

    @Test
    public void rewardVideoRewardsTheViewerWhoWatchesItThrough() throws Exception {
        // Only the reward video, type 10, reports onStimulateSuccess. The full screen video, type
        // 13, shares the video-finish and reward-finish events but not that one.
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onStimulateSuccess", "onVideoFinish", "onRewardFinish", "onAdClosed"),
                run(10));
    }

    @Test
    public void fullScreenVideoPlaysToItsEnd() throws Exception {
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onVideoFinish", "onRewardFinish", "onAdClosed"), run(13));
    }

    @Test
    public void interstitialOpensAndCloses() throws Exception {
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onAdClosed"), run(9));
    }

    @Test
    public void bannerAndExpressAdsShowInTheContainer() throws Exception {
        // Types 6 and 8 render into the AdRun container instead of closing by themselves, so the
        // check is that exactly one child view was added and that no close event follows the show.
        for (int adType : new int[]{6, 8}) {
            AdRun ad = new AdRun(backend, "gdt" + adType, AdRun.item("g" + adType, adType, 0));
            assertEquals(List.of("onAdLoaded", "onAdShowed"), ad.loadAndShow());
            assertEquals(1, ad.container.getChildCount());
        }
    }

    @Test
    public void nativeAdIsDrawnInItsStyleAndTakesClicks() throws Exception {
        // clickAd runs after the show, so onAdClicked must land after the two show events in the
        // same events list.
        AdRun ad = new AdRun(backend, "native", AdRun.item("g7", 7, 0));
        assertEquals(List.of("onAdLoaded", "onAdShowed"), ad.loadAndShow());
        ad.clickAd();
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onAdClicked"), ad.events);
    }

    @Test
    public void positionWithoutAnAdIdFailsToLoad() throws Exception {
        // An empty ad id makes the load fail before anything can be shown, so onAdFailed is the
        // only event.
        assertEquals(List.of("onAdFailed"), new AdRun(backend, "gdt-empty", AdRun.item("", 10, 0)).loadAndShow());
    }
}
