/*
 * Obtains a device token from the FMAgent SDK and hands it to callers that ask through
 * requestDeviceId. init builds the SDK options with a callback and posts SDK start-up to a worker.
 * The token arrives either through that callback, stored as cachedDeviceId with source 0, or as
 * the return of FMAgent.onEvent, stored as freshDeviceId with source 1. Each arrival is posted to
 * the main thread for deliverResult. requestDeviceId answers at once when it finds a non-empty id
 * in memory or a stored token, or when the stored counter is zero; otherwise it queues the
 * callback and schedules flushPending after that counter's delay, and whichever of deliverResult
 * or notifyPending runs first while resultReady is false answers the queue.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdManager {
    /**
     * Source codes that pair with a token: 0 for a token from the SDK callback in init, 1 for one
     * returned by FMAgent.onEvent in initSdk, matching the literals those methods use.
     */
    public static final int SOURCE_CACHE = 0;
    public static final int SOURCE_NONE = -1;
    public static final int SOURCE_SDK = 1;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set by the SDK callback; pickDeviceId prefers it over freshDeviceId when both are present.
     */
    public static Pair<String, Integer> cachedDeviceId = null;
    /**
     * Last id handed to a callback, read by getDeviceId; null until the first request is answered,
     * and it may be an empty string.
     */
    private static String deviceId = null;
    public static Pair<String, Integer> freshDeviceId = null;
    /**
     * Callbacks waiting for a token; copy-on-write, so a request adding to it from another thread
     * does not disturb a loop over it in deliverResult or notifyPending.
     */
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * True once the current request is answered; each requestDeviceId resets it, and it gates
     * deliverResult and flushPending so a queued batch is answered once.
     */
    private static final AtomicBoolean resultReady = new AtomicBoolean(false);
    /**
     * Baseline for the durations sent to StatsReporter; init resets it to the moment the SDK is
     * started.
     */
    public static long startTime = SystemClock.elapsedRealtime();
    /**
     * Makes deliverResult send the session report only on its first run in the process.
     */
    private static final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * Without init neither in-memory token is ever set, so requests can only be answered from the
     * stored token or by the counter-driven flush.
     */
    public static void init(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startTime = SystemClock.elapsedRealtime();
        TDOption build = new FMAgent.Builder().production(true).disableInstallPackageList().disableSensor().callback(new FMCallback() {
            @Override
            public void onEvent(String token) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - DeviceIdManager.startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
                // Stored even when empty, before delivery, so a later pickDeviceId sees it even if
                // no callback is waiting now.
                DeviceIdManager.cachedDeviceId = new Pair<>(token, 0);
                DeviceIdManager.postDelivery(token, 0, DeviceIdManager.startTime);
                if (!TextUtils.isEmpty(token)) {
                    // Only non-empty tokens are persisted for the stored-token reuse in
                    // requestDeviceId.
                    MmkvStore.saveToken(token);
                }
                new BlackPkgNetController(context).a(token, null, null);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1693280908941L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build();
        // Runs on a worker so init returns without waiting for FMAgent.init or FMAgent.onEvent.
        MainThreadPoster.postOnWorker(() -> initSdk(context, build));
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908942L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void initSdk(Context context, TDOption option) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            FMAgent.init(context, option);
        } catch (Exception e) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            e.printStackTrace();
        }
        String onEvent = FMAgent.onEvent(context);
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + onEvent);
        // If the callback token also exists, pickDeviceId returns that one instead of this.
        freshDeviceId = new Pair<>(onEvent, 1);
        postDelivery(onEvent, 1, startTime);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908942L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Persists the value with MmkvStore.saveCounter; requestDeviceId reads MmkvStore.getCounter as
     * its wait in milliseconds, where zero means answer immediately.
     */
    public static void saveTime(long time) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
        MmkvStore.saveCounter(time);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908942L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void postDelivery(String id, int source, long startedAt) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both deliverResult and notifyPending reach callbacks through MainThreadPoster.runOnMain,
        // so the SDK thread and the delayed flush do not answer the queue side by side.
        MainThreadPoster.runOnMain(() -> deliverResult(id, startedAt, source));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908942L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void deliverResult(String id, long startedAt, int source) {
        long currentTimeMillis = System.currentTimeMillis();
        // A token that arrives before any request is queued is only kept in its field; when both
        // SDK sources arrive, only the first answers the waiting batch because resultReady is then
        // true.
        if (!TextUtils.isEmpty(id) && pendingCallbacks.size() > 0 && !resultReady.get()) {
            resultReady.set(true);
            deviceId = id;
            for (ResultCallback resultCallback : pendingCallbacks) {
                resultCallback.onResult(id);
            }
            pendingCallbacks.clear();
            // Success is always true here since the id was checked non-empty; -1 stands in the
            // source slot.
            StatsReporter.reportResult(!TextUtils.isEmpty(id), -1, SystemClock.elapsedRealtime() - startedAt);
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
        }
        // Sent on the first deliverResult whether or not any callback was answered, with success
        // false and that delivery's source.
        AtomicBoolean atomicBoolean = initStarted;
        if (atomicBoolean.get()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        atomicBoolean.set(true);
        StatsReporter.reportSession(false, SystemClock.elapsedRealtime() - startedAt, source);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908942L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void requestDeviceId(ResultCallback resultCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCallback);
        // Reset first so a new request can be answered again by a later delivery or flush.
        resultReady.set(false);
        if (resultCallback == null) {
            // A null callback marks the result ready, which also keeps deliverResult and
            // flushPending from answering callbacks still in the queue.
            resultReady.set(true);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String pickDeviceId = pickDeviceId();
        if (TextUtils.isEmpty(pickDeviceId)) {
            // Example: a token saved eight days ago fails the age check below, leaving the id
            // empty.
            long tokenTime = MmkvStore.getTokenTime();
            // a stored token is reused for up to seven days
            if (System.currentTimeMillis() - tokenTime < 604800000L) {
                pickDeviceId = MmkvStore.getToken();
                Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pickDeviceId);
            } else {
                Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long delay = MmkvStore.getCounter();
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
        // With no id and a zero counter the callback gets an empty string and reportResult sends
        // false.
        if (!TextUtils.isEmpty(pickDeviceId) || delay == 0L) {
            resultReady.set(true);
            deviceId = pickDeviceId;
            resultCallback.onResult(pickDeviceId);
            // Called on the caller's thread here, unlike queued callbacks, which are answered on
            // the main thread.
            StatsReporter.reportResult(!TextUtils.isEmpty(pickDeviceId), -1, SystemClock.elapsedRealtime() - startTime);
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pickDeviceId);
        } else {
            pendingCallbacks.add(resultCallback);
            // After delay milliseconds the worker checks whether the queue is still unanswered.
            MainThreadPoster.postOnWorkerDelayed(() -> flushPending(), delay);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908942L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hops to the main thread only if no delivery answered the queue during the delay and someone
     * still waits.
     */
    private static void flushPending() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!resultReady.get() && pendingCallbacks.size() >= 1) {
            MainThreadPoster.runOnMain(() -> notifyPending());
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908942L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers every queued callback with whatever pickDeviceId finds now, even an empty string;
     * the count is logged before the queue is cleared.
     */
    private static void notifyPending() {
        long currentTimeMillis = System.currentTimeMillis();
        resultReady.set(true);
        String pickDeviceId = pickDeviceId();
        deviceId = pickDeviceId;
        for (ResultCallback resultCallback : pendingCallbacks) {
            resultCallback.onResult(pickDeviceId);
        }
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pickDeviceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCallbacks.size());
        pendingCallbacks.clear();
        StatsReporter.reportResult(!TextUtils.isEmpty(pickDeviceId), -1, SystemClock.elapsedRealtime() - startTime);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908942L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the callback token, else the onEvent token, else an empty string; each hit sends
     * reportResult with success true and that pair's source, even if the token string itself is
     * empty.
     */
    private static String pickDeviceId() {
        long currentTimeMillis = System.currentTimeMillis();
        Pair<String, Integer> pair = cachedDeviceId;
        if (pair != null) {
            StatsReporter.reportResult(true, ((Integer) pair.second).intValue(), SystemClock.elapsedRealtime() - startTime);
            String str = cachedDeviceId.first;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        Pair<String, Integer> pair2 = freshDeviceId;
        if (pair2 != null) {
            StatsReporter.reportResult(true, ((Integer) pair2.second).intValue(), SystemClock.elapsedRealtime() - startTime);
            String str2 = freshDeviceId.first;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1693280908942L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str2;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908942L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    public static String getDeviceId() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = deviceId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908942L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static boolean isResultReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean ready = resultReady.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908942L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    public interface ResultCallback {
        void onResult(String deviceId);
    }
}
