/*
 * Launches the program against a stub backend and checks that its start registers six ad sources
 * and initialises the ad SDKs. It then checks that a reward-video position loads and shows through
 * an AdWorker without the test registering any source. The backend is stopped in finally, so a
 * failed assertion still frees it.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;
import com.syvetor.main.ProgramStart;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;
import unnamed.RewardVideoAdWorker2;

/** The program's start brings up the ad core (SDK provider → AdSdkManager): an AdWorker then shows with no registration of its own. */
@RunWith(RobolectricTestRunner.class)
public class AdCoreStartTest {

    @Test
    public void startInitialisesTheSdksAndRegistersTheSourcesThatServeAnAd() throws Exception {
        StubBackend backend = StubBackend.startAndPointApp();
        try {
            Activity main = ProgramStart.launch().get();
            // Exactly six: a source added to or removed from the start changes this count.
            assertEquals(6, AdSourceManager.getInstance().getSources().size());
            assertTrue(TTAdSdk.isInitSuccess());
            assertNotNull(KsAdSDK.getLoadManager());
            assertNotNull(GDTAdSdk.getGDTAdManger().getBuyerId(null));

            // a CSJ reward video: the app's own source has no loader for it, the CSJ source registered at start has
            backend.putAdPosition("start", 3000, new JSONObject().put("adPlatform", "").put("adId", "rv")
                    .put("adType", 16).put("ecpm", 10));
            List<String> events = new ArrayList<>();
            AdWorker worker = new AdWorker(main, new SceneAdRequest("start"), new AdWorkerParams(),
                    new AdWorkerTest.RecordingListener(events));
            worker.load();
            // await returns after ten seconds even if nothing came, so the next assertion is what
            // fails then.
            AdWorkerTest.await(() -> !events.isEmpty());
            assertEquals("[loaded]", events.toString());
            // The reward-video loader shows that a source registered at start served the position.
            assertTrue(worker.getLoader() instanceof RewardVideoAdWorker2);

            worker.show(main);
            // Runs the queued main-thread tasks so the whole reward sequence is recorded before
            // the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[loaded, showed, video finished, rewarded, reward finished, closed]", events.toString());
        } finally {
            backend.stop();
        }
    }
}
