/*
 * Puts GDT and Kuaishou reward videos in one position and lets them bid against each other. setUp
 * initialises both SDKs and registers both sources before each test. In the default mode the
 * higher bid wins and shows, and the winner's ad info carries its id and eCPM. In bidding mode 2
 * the networks are sent win and loss notices, which the test reads from AdService.NOTICES.
 * tearDown sets the AdLoaderConfig singleton back to mode 1, so a mode change does not leak into
 * later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.AdService;
import com.qq.e.comm.managers.GDTAdSdk;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaiShouSource;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.StubBackend;

/** Bidding of the GDT and Kuaishou loaders in one stratify group: the higher bid wins, shows, and the networks hear it. */
@RunWith(RobolectricTestRunner.class)
public class S2sBiddingTest {
    private StubBackend backend;
    private final GDTSource gdt = new GDTSource("", "gdt-app");
    private final KuaiShouSource ks = new KuaiShouSource("", "ks-app");

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.startAndPointApp();
        GDTAdSdk.init(RuntimeEnvironment.getApplication(), "gdt-app");
        KsAdSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().appId("ks-app").build());
        AdSourceManager.getInstance().register(gdt);
        AdSourceManager.getInstance().register(ks);
    }

    @After
    public void tearDown() {
        AdSourceManager.getInstance().unregister(gdt);
        AdSourceManager.getInstance().unregister(ks);
        AdLoaderConfig.getInstance().setBiddingMode(1);
        backend.stop();
    }

    /** The winner's ad id and price after a GDT and a Kuaishou reward video bid server-to-server. */
    private JSONObject s2s(String gdtId, String ksId) throws Exception {
        // The ad ids double as bids in hundredths: "2500" comes back as eCPM 25.0 and beats
        // "1800". Putting the GDT id in the position name gives each call its own position.
        AdRun ad = new AdRun(backend, "s2s" + gdtId, AdRun.item(gdtId, 10, 5), AdRun.item(ksId, 1, 5));
        List<String> events = ad.loadAndShow();
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onStimulateSuccess", "onVideoFinish", "onRewardFinish", "onAdClosed"), events);
        // getAdInfo returns JSON text for the ad that was shown, and it is parsed here to read its
        // adId and ecpm.
        return new JSONObject(ad.worker.getAdInfo());
    }

    @Test
    public void higherServerSideBidWinsAndShows() throws Exception {
        JSONObject gdtWins = s2s("2500", "1800");
        assertEquals("2500", gdtWins.getString("adId"));
        assertEquals(25.0, gdtWins.getDouble("ecpm"), 0.001);

        // With the prices reversed, Kuaishou's 3000 beats GDT's 1200. This shows the win follows
        // the price and not the network.
        JSONObject ksWins = s2s("1200", "3000");
        assertEquals("3000", ksWins.getString("adId"));
        assertEquals(30.0, ksWins.getDouble("ecpm"), 0.001);
    }

    @Test
    public void clientSideBidTellsTheWinnerItsPriceAndTheLoserTheWinnersPrice() throws Exception {
        AdLoaderConfig.getInstance().setBiddingMode(2);
        // NOTICES is static and shared between tests, so it is cleared first to count only this
        // run's notices.
        AdService.NOTICES.clear();
        // Both items are GDT type 10, so both the win notice and the loss notice go through GDT's
        // AdService.
        AdRun ad = new AdRun(backend, "c2s", AdRun.item("gdt-a", 10, 5), AdRun.item("gdt-b", 10, 5));
        ad.loadAndShow();

        String winner = new JSONObject(ad.worker.getAdInfo()).getString("adId");
        String loser = winner.equals("gdt-a") ? "gdt-b" : "gdt-a";
        // The notice price is the eCPM times 100, rounded; an eCPM of 25.0 would give 2500.
        int price = (int) Math.round(new JSONObject(ad.worker.getAdInfo()).getDouble("ecpm") * 100);
        assertEquals(2, AdService.NOTICES.size());
        assertTrue(AdService.NOTICES.toString(), AdService.NOTICES.contains("win:" + winner + ":" + price));
        // Exactly two notices are expected, one win and one loss, and both carry the winner's
        // price. The loser's notice ends with an extra ":1:" field.
        assertTrue(AdService.NOTICES.toString(), AdService.NOTICES.contains("loss:" + loser + ":" + price + ":1:"));
    }
}
