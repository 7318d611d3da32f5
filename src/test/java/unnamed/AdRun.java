/*
 * Sets up one ad position for tests that only need the callback names. Field initializers build an
 * Activity and a FrameLayout; the constructor stores the position in the stub backend and builds
 * an AdWorker whose listener is a dynamic proxy recording each callback's method name. loadAndShow
 * loads, polls the main looper until any callback, shows only when the sole event is onAdLoaded,
 * and then advances the clock six seconds. clickAd clicks the first view in the container that has
 * a click listener.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

/** Loads and shows one ad position through the ad core (AdWorker), in a visible Activity with a banner container. */
final class AdRun {
    /**
     * Field initializers run before the constructor body, so the Activity and container exist when
     * the constructor sets the content view.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final FrameLayout container = new FrameLayout(activity);
    final List<String> events = new ArrayList<>();
    final AdWorker worker;

    AdRun(StubBackend backend, String position, JSONObject... items) throws Exception {
        activity.setContentView(container);
        backend.putAdPosition(position, 3000, items);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // One proxy answers every IAdListener method, so new callbacks are recorded without
        // writing them out.
        IAdListener listener = (IAdListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IAdListener.class},
                (proxy, method, args) -> {
                    // Object methods are answered here and kept out of events: equals and hashCode
                    // by identity, toString a fixed word.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "listener";
                    }
                    events.add(method.getName());
                    // null fits the listener methods, which all return void.
                    return null;
                });
        worker = new AdWorker(activity, new SceneAdRequest(position), params, listener);
    }

    /** Clicks the first view in the container that takes clicks, and lets the click's events through. */
    void clickAd() {
        View view = clickable(container);
        if (view != null) {
            view.performClick();
        }
        // Drains the looper even when no clickable view was found, so callbacks posted by a click
        // arrive before the caller checks events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View clickable(View view) {
        // Depth-first: the view itself is tested before its children, and the first match in child
        // order wins.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Like the harness's item, plus adPositionType 1 and a chosen property.
     */
    static JSONObject item(String adId, int adType, int property) throws Exception {
        return new JSONObject().put("adPlatform", "").put("adId", adId).put("adType", adType)
                .put("adPositionType", 1).put("ecpm", 10).put("property", property);
    }

    /** Loads, then (when loaded) shows and lets the ad run its course; the events heard, in order. */
    List<String> loadAndShow() throws InterruptedException {
        worker.load();
        long end = System.currentTimeMillis() + 10_000;
        // Unlike Await.until, this gives up quietly after 10 s and returns whatever was heard,
        // possibly nothing.
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Shows only when loading produced exactly one event, onAdLoaded; a failure or an empty
        // list is returned as it is.
        if (events.equals(List.of("onAdLoaded"))) {
            worker.show(activity);
            // Six seconds of clock let timed steps that follow the show run before the events are
            // returned.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        }
        return events;
    }
}
