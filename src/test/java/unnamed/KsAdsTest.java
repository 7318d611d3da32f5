/*
 * Drives Kuaishou ad formats end to end against a local stub backend. Each test builds a position
 * through AdRun, loads and shows it, and compares the ordered list of callback names. Ad ids are
 * 700 plus the ad type, written as a string. setUp starts the backend, initialises the Kuaishou
 * SDK with app id "ks-app" and registers the source. tearDown unregisters the source and stops the
 * backend so the shared AdSourceManager does not keep it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.kuaishoucore.KuaiShouSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.StubBackend;

/** The Kuaishou network's ad formats, each loaded and shown through the ad core from the Kuaishou factory's loaders. */
@RunWith(RobolectricTestRunner.class)
public class KsAdsTest {
    private StubBackend backend;
    /**
     * The source is held in a field so that the instance unregistered in tearDown is the same one
     * registered in setUp.
     */
    private final KuaiShouSource source = new KuaiShouSource("", "ks-app");

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.startAndPointApp();
        KsAdSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().appId("ks-app").build());
        AdSourceManager.getInstance().register(source);
    }

    @After
    public void tearDown() {
        AdSourceManager.getInstance().unregister(source);
        backend.stop();
    }

    private List<String> run(int adType) throws Exception {
        // For type 1 this builds position "ks1" with ad id "701".
        return new AdRun(backend, "ks" + adType, AdRun.item(String.valueOf(700 + adType), adType, 0)).loadAndShow();
    }

    @Test
    public void rewardVideoRewardsTheViewerWhoWatchesItThrough() throws Exception {
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onStimulateSuccess", "onVideoFinish", "onRewardFinish", "onAdClosed"),
                run(1));
    }

    @Test
    public void rewardVideoShownWithoutAnActivityReportsTheShowFailed() throws Exception {
        // Loading and showing are done by hand here, so that show can be given a null activity.
        // The wait until the first event arrives makes sure show runs on an ad that has already
        // loaded.
        AdRun ad = new AdRun(backend, "ks1", AdRun.item("701", 1, 0));
        ad.worker.load();
        Await.until(() -> !ad.events.isEmpty());
        // Idling the main looper runs the callbacks posted to it, so the show failure is already
        // in events when the assertion runs.
        ad.worker.show(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onAdLoaded", "onAdShowFailed"), ad.events);
    }

    @Test
    public void fullScreenVideoPlaysToItsEnd() throws Exception {
        // The full screen video, type 2, plays to its end and closes but never reports
        // onStimulateSuccess, unlike the reward video.
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onVideoFinish", "onRewardFinish", "onAdClosed"), run(2));
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onAdClosed"), run(9));
    }

    @Test
    public void feedAndDrawAdsShowInTheContainer() throws Exception {
        // Types 4 and 5 draw into the AdRun container, so each run must add exactly one child view
        // and stop after onAdShowed.
        for (int adType : new int[]{4, 5}) {
            AdRun ad = new AdRun(backend, "ks" + adType, AdRun.item(String.valueOf(700 + adType), adType, 0));
            assertEquals(List.of("onAdLoaded", "onAdShowed"), ad.loadAndShow());
            assertEquals(1, ad.container.getChildCount());
        }
    }

    @Test
    public void nativeAdIsDrawnInItsStyleAndTakesClicks() throws Exception {
        // Ad id "703" is of type 3. The click comes after the show, so onAdClicked is appended
        // behind the two show events.
        AdRun ad = new AdRun(backend, "native", AdRun.item("703", 3, 0));
        assertEquals(List.of("onAdLoaded", "onAdShowed"), ad.loadAndShow());
        ad.clickAd();
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onAdClicked"), ad.events);
    }

    @Test
    public void positionWithoutAnAdIdFailsToLoad() throws Exception {
        // Ad id "0" counts as having no ad id, so the load fails and onAdFailed is the only event.
        assertEquals(List.of("onAdFailed"), new AdRun(backend, "ks-empty", AdRun.item("0", 1, 0)).loadAndShow());
    }
}
