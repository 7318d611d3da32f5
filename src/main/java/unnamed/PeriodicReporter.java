/*
 * Runs a recurring report through a shared AlarmScheduler under alarm id 4. start fetches or
 * resets the scheduler and schedules the alarm. Each firing asks AdTrackerHub to request all,
 * sends a statistics event with an empty JSON object, and logs a timestamp. All state lives in
 * static fields, so every call acts on the same scheduler. log writes to Logcat in debug mode and
 * to a Logger when the SDK params enable Firebase.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class PeriodicReporter {
    private static AlarmScheduler scheduler;
    private static final String TAG = (StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * 5 × 60 × 1000 = 300000 ms. It is passed as the delay, so the first firing comes about five
     * minutes after start.
     */
    private static final int REPORT_INTERVAL_MS = 5 * 60 * 1000;
    /**
     * 25 × 60 × 1000 = 1500000 ms. It is passed as the interval, so later firings come about every
     * 25 minutes.
     */
    private static final int SESSION_TIMEOUT_MS = 25 * 60 * 1000;
    private static Timer timer;

    public static void start() {
        final long start = System.currentTimeMillis();
        // A repeat call cancels alarm 4 before scheduling it again, so several start calls still
        // leave a single alarm. The first call instead fetches the scheduler from the registry.
        if (scheduler != null) {
            scheduler.cancel(4);
        } else {
            scheduler = SchedulerRegistry.getInstance(com.telmeno.core.adcore.core.AdSdk.getContext()).getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        log(getTimestamp() + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        // The argument order matters: REPORT_INTERVAL_MS is the initial delay and
        // SESSION_TIMEOUT_MS is the repeat interval.
        scheduler.scheduleRepeating(4, REPORT_INTERVAL_MS, SESSION_TIMEOUT_MS, true, new AlarmScheduler.AlarmListener() {
            @Override
            public void onFire(int alarmId) {
                final long start = System.currentTimeMillis();
                Context activity = com.telmeno.core.adcore.core.AdSdk.getContext();
                // The reporting work is skipped while the SDK has no context, but the timestamp
                // below is still logged, so every firing leaves a log line.
                if (activity != null) {
                    AdTrackerHub.getInstance().requestAll();
                    JSONObject extras = new JSONObject();
                    AdStatisticsReporter.report(StringDecoder.decode(new byte[]{}, new byte[]{}), extras);
                    prepare(activity);
                }
                log(getTimestamp() + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                final long end = System.currentTimeMillis();
                if (end - start > 1693280908932L) {
                    System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        });
        final long end = System.currentTimeMillis();
        if (end - start > 1693280908932L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    private static void log(String message) {
        final long start = System.currentTimeMillis();
        if (com.telmeno.core.adcore.core.AdSdk.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        }
        // A missing params object counts as Firebase disabled.
        boolean firebaseEnable = com.telmeno.core.adcore.core.AdSdk.getParams() != null ? com.telmeno.core.adcore.core.AdSdk.getParams().isFirebaseEnable() : false;
        if (firebaseEnable) {
            Logger.createLogger(TAG).appendLine(message);
        }
        final long end = System.currentTimeMillis();
        if (end - start > 1693280908932L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }


    private static void prepare(final Context context) {
        final long start = System.currentTimeMillis();
        final long end = System.currentTimeMillis();
        if (end - start > 1693280908932L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public static String getTimestamp() {
        final long start = System.currentTimeMillis();
        Date now = new Date();
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String date = dateFormat.format(now);
        final long end = System.currentTimeMillis();
        if (end - start > 1693280908932L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return date;
    }


}
