/*
 * Drives one ad network's source end to end in a Robolectric test. The constructor starts the stub
 * backend, registers the source with AdSourceManager and builds an Activity whose content is a
 * FrameLayout; close undoes the registration and stops the backend. load stores a position's
 * config items in the backend, builds an AdWorker with the container as banner container and this
 * object as listener, then spins the main looper until the first callback. show clears the events,
 * shows through the worker and drains the looper. Every IAdListener callback appends a fixed word
 * to events, so tests compare the list's string form.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

/** One ad network's source registered with the core; positions loaded through AdWorker, what the host hears recorded. */
final class AdNetworkHarness implements IAdListener {
    /**
     * Callback words in the order the worker delivered them; load waits until this is non-empty,
     * and show empties it first.
     */
    final List<String> events = new ArrayList<>();
    final Activity activity;
    final FrameLayout container;
    AdWorker worker;
    private final AdSource source;
    final StubBackend backend;

    AdNetworkHarness(AdSource source) throws Exception {
        this.source = source;
        // Started before anything else: load later stores positions in it, and close stops it.
        backend = StubBackend.startAndPointApp();
        AdSourceManager.getInstance().register(source);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Call after each test: without it the source stays registered with the AdSourceManager
     * instance reached through getInstance.
     */
    void close() {
        AdSourceManager.getInstance().unregister(source);
        backend.stop();
    }

    /**
     * One config entry with a fixed ecpm of 10; for example item("rv", 11) gives adPlatform "",
     * adId "rv", adType 11, ecpm 10.
     */
    static JSONObject item(String adId, int adType) throws Exception {
        return new JSONObject().put("adPlatform", "").put("adId", adId).put("adType", adType).put("ecpm", 10);
    }

    /** Loads a position of these config items until the host hears loaded or failed. */
    void load(String position, JSONObject... items) throws Exception {
        backend.putAdPosition(position, 3000, items);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // The harness itself is the listener, so every callback lands in events.
        worker = new AdWorker(activity, new SceneAdRequest(position), params, this);
        worker.load();
        // Returns on the first callback, loaded or failed, or fails the test after Await's 10 s
        // limit; later callbacks may still arrive afterwards.
        Await.until(() -> !events.isEmpty());
    }

    void show() {
        // Cleared so that assertions after show see only the show's own events, not the earlier
        // loaded.
        events.clear();
        worker.show(activity);
        idle();
    }

    /** The text view under a view that shows this text; null for none. */
    static TextView find(View view, String text) {
        // contentEquals compares characters, so spanned text matches as well as a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first over children in order; for a view that is not a ViewGroup the loop
        // condition fails at once and the search ends with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void idle() {
        // Runs the tasks already due without moving the clock; idleFor below also advances the
        // clock, releasing delayed posts such as countdowns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Override
    public void onAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onAdFailed(String msg) {
        events.add("failed");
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
