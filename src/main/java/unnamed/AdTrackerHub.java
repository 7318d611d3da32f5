/*
 * Fans ad events out to a fixed set of six EcpmReporter implementations and forwards whatever each
 * one produces to DeviceActivateManager. dispatchLoad handles a finished ad load and requestAll
 * handles a general request. Both post one task per reporter to CachedExecutor, and each task
 * wraps the reporter in a callback that tags its result with that reporter's getSourceId(). The
 * reporters decide for themselves whether to produce a value, so the hub filters nothing beyond
 * ignoring a null loader.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class AdTrackerHub implements AdEventHandler {

    /**
     * Filled once in the private constructor and never changed afterwards, so the loops below
     * always read the same six reporters.
     */
    private final List<EcpmReporter> listeners = new ArrayList<>();

    /**
     * Registration order is the order in which tasks are posted. EcpmTracker is shared through its
     * own getInstance, while the other five are created here, so each of them exists once per hub.
     */
    private AdTrackerHub() {
        listeners.add(EcpmTracker.getInstance());
        listeners.add(new RevenueTracker());
        listeners.add(new EcpmPriceReporter());
        listeners.add(new EcpmCallbackStrategy());
        listeners.add(new CountingAdStrategy());
        listeners.add(new ShowCountTracker());
    }

    /**
     * Holder idiom: the hub is built on the first getInstance call, and JVM class initialization
     * makes that construction happen once even when several threads make the first call at the
     * same time.
     */
    private static class InstanceHolder {
        private final static AdTrackerHub instance = new AdTrackerHub();
    }

    public static AdTrackerHub getInstance() {
        long MA = System.currentTimeMillis();
        AdTrackerHub hub = InstanceHolder.instance;
        long MB = System.currentTimeMillis() - MA;
        if (MB > 1693280908858L) {
            System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hub;
    }

    @Override
    public void dispatchLoad(AdLoader adLoader) {
        long MA = System.currentTimeMillis();
        // A null loader posts nothing, so no reporter sees the event.
        if (adLoader == null) {
            long MB = System.currentTimeMillis() - MA;
            if (MB > 1693280908858L) {
                System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (EcpmReporter reporter : listeners) {
            // The lambda captures the reporter of this iteration, so each posted task is bound to
            // its own reporter.
            CachedExecutor.post(() -> requestLoad(reporter, adLoader));
        }
        long MB = System.currentTimeMillis() - MA;
        if (MB > 1693280908858L) {
            System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestLoad(EcpmReporter reporter, AdLoader adLoader) {
        long MA = System.currentTimeMillis();
        // A new callback is made per call and binds the price to the source id of the reporter
        // that produced it; for example, a value from RevenueTracker reaches report as source
        // 10029.
        reporter.onLoad(adLoader, new EcpmReporter.EcpmCallback() {
            @Override
            public void onResult(String price) {
                long MA = System.currentTimeMillis();
                DeviceActivateManager.getInstance().report(reporter.getSourceId(), price);
                long MB = System.currentTimeMillis() - MA;
                if (MB > 1693280908858L) {
                    System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long MB = System.currentTimeMillis() - MA;
        if (MB > 1693280908858L) {
            System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestAll() {
        long MA = System.currentTimeMillis();
        for (EcpmReporter reporter : listeners) {
            CachedExecutor.post(() -> requestOne(reporter));
        }
        long MB = System.currentTimeMillis() - MA;
        if (MB > 1693280908858L) {
            System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestOne(EcpmReporter reporter) {
        long MA = System.currentTimeMillis();
        // Same forwarding as requestLoad, but through onRequest, which gets no loader. Reporters
        // that act only on loads, such as RevenueTracker, produce nothing on this path.
        reporter.onRequest(new EcpmReporter.EcpmCallback() {
            @Override
            public void onResult(String price) {
                long MA = System.currentTimeMillis();
                DeviceActivateManager.getInstance().report(reporter.getSourceId(), price);
                long MB = System.currentTimeMillis() - MA;
                if (MB > 1693280908858L) {
                    System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long MB = System.currentTimeMillis() - MA;
        if (MB > 1693280908858L) {
            System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
