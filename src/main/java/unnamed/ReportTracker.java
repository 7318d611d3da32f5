/*
 * A process-wide singleton that keeps a counter and a "reported" flag in memory, backed by MMKV
 * storage. The constructor seeds both values from storage. increment and setReported update memory
 * first and then write to storage. reportOnce sends a one-time request: it sets the flag in memory
 * before sending, writes it to storage only on success, and clears it in memory on failure so that
 * a later call can try again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportTracker {
    /**
     * The key that increment writes the counter under.
     */
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The key that setReported writes the flag under.
     */
    private static final String FLAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Atomic so that reads and writes from the network callbacks and from callers are visible
     * across threads.
     */
    private final AtomicBoolean reported = new AtomicBoolean(false);
    private final AtomicLong count = new AtomicLong(0);

    // Lazily initialised singleton holder.
    private static class Holder {
        /**
         * Built the first time Holder is used, and the JVM's class initialisation makes sure only
         * one instance is ever created.
         */
        private static final ReportTracker INSTANCE = new ReportTracker();

        static ReportTracker getInstance() {
            long j = System.currentTimeMillis();
            ReportTracker instance = INSTANCE;
            j = System.currentTimeMillis() - j;
            if (j > 1693280908789L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Missing stored values fall back to 0 for the count and false for the flag.
     */
    private ReportTracker() {
        MMKV mmkv = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.count.set(mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        this.reported.set(mmkv.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    public static ReportTracker getInstance() {
        long j = System.currentTimeMillis();
        ReportTracker reportTracker = Holder.getInstance();
        j = System.currentTimeMillis() - j;
        if (j > 1693280908789L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reportTracker;
    }

    /**
     * The count is logged before it is returned.
     */
    public long getCount() {
        long j = System.currentTimeMillis();
        Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.count);
        long value = this.count.get();
        j = System.currentTimeMillis() - j;
        if (j > 1693280908789L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * incrementAndGet gives each caller a distinct new value; that value, not a re-read, is what
     * gets written to storage.
     */
    public void increment() {
        long j = System.currentTimeMillis();
        long newCount = this.count.incrementAndGet();
        MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(COUNT_KEY, newCount);
        Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newCount);
        j = System.currentTimeMillis() - j;
        if (j > 1693280908789L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isReported() {
        long j = System.currentTimeMillis();
        boolean z = this.reported.get();
        j = System.currentTimeMillis() - j;
        if (j > 1693280908789L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Unlike the in-memory changes in reportOnce and onReportError, this also writes the flag to
     * storage.
     */
    public void setReported(boolean z) {
        long j = System.currentTimeMillis();
        this.reported.set(z);
        MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(FLAG_KEY, z);
        Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        j = System.currentTimeMillis() - j;
        if (j > 1693280908789L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: with the flag false, the first call sets it to true and sends the request. A second
     * call made before the reply sees true and does nothing. On error the flag goes back to false,
     * and the next call sends again.
     */
    public void reportOnce() {
        long j = System.currentTimeMillis();
        if (!getInstance().isReported()) {
            // Set before sending so that repeat calls while the request is in flight are skipped.
            // It is written to memory only, not to storage.
            this.reported.set(true);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                // Success goes through the static onReportSuccess and failure through this
                // instance's onReportError.
                com.telmeno.core.sensorsdata.ReportOnceRequest.getInstance().report(jsonObject, response -> {
                    ReportTracker.onReportSuccess(response);
                }, error -> {
                    onReportError(error);
                });
            } catch (JSONException e) {
                // Turns the checked JSONException into an unchecked one, so the flag stays true in
                // memory while the request was never sent.
                RuntimeException runtimeException = new RuntimeException(e);
                j = System.currentTimeMillis() - j;
                if (j > 1693280908789L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw runtimeException;
            }
        }
        j = System.currentTimeMillis() - j;
        if (j > 1693280908789L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reaches the singleton through getInstance and persists the flag with setReported.
     */
    private static void onReportSuccess(JSONObject jSONObject) {
        long j = System.currentTimeMillis();
        getInstance().setReported(true);
        j = System.currentTimeMillis() - j;
        if (j > 1693280908789L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears only the in-memory flag; any value already written to storage stays as it was.
     */
    private void onReportError(VolleyError volleyError) {
        long j = System.currentTimeMillis();
        this.reported.set(false);
        j = System.currentTimeMillis() - j;
        if (j > 1693280908789L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
