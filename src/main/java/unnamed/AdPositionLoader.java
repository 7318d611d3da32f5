/*
 * Turns a position's ad config into a request to load one concrete ad id, and turns every failure
 * into either a fallback load or an error, handing the result to an AbstractLoadCallback on the
 * main thread. loadAd picks the id of the first config entry and forwards it through
 * listener.loadAdById. A missing or empty config, and any error passed to reportError, both go
 * through dispatchFailure. dispatchFailure loads the fallback id if one is set and otherwise
 * passes the code and message on. The log tag and fallback id come from setters and are read when
 * each path runs.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * Adapter in front of listener: it never loads an ad itself, it only decides which ad id, or which
 * error, the listener receives.
 */
public final class AdPositionLoader implements AdLoadCallback {
    /**
     * Optional second id; null and "" both count as unset under TextUtils.isEmpty, and any other
     * value turns every failure into a load of this id.
     */
    private String fallbackAdId;
    /**
     * May be null; then chosen ids and failures are dropped after logging.
     */
    private final AbstractLoadCallback listener;
    /**
     * Null until setLogTag is called; passed unchanged to Logger.
     */
    private String logTag;
    /**
     * Prefixed to each log message and sent as the position in the statistics error report.
     */
    private final String position;

    public AdPositionLoader(String ad_position, AbstractLoadCallback listener) {
        this.position = ad_position;
        this.listener = listener;
    }

    @Override
    public void loadAd(PositionConfigBean bean) {
        long j = System.currentTimeMillis();
        // A null bean, a null config list and an empty list are all handled as "no config" and
        // sent to dispatchFailure with code -1, so with a fallback id set even a missing config
        // ends in a load.
        if (bean == null || bean.getAdConfig() == null || bean.getAdConfig().isEmpty()) {
            Logger.logError(this.logTag, this.position + StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatchFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long m = System.currentTimeMillis() - j;
            if (m > 1693280908744L) {
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Logger.logDebug(this.logTag, this.position + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first entry is used: for entries [A, B] the listener gets loadAdById(A), and B
        // is never tried here; a null id is forwarded unchanged.
        final String adId = bean.getAdConfig().get(0).getAdId();
        if (this.listener != null) {
            // The call is posted, so loadAd returns before loadAdById runs; adId is final so the
            // Runnable can capture it.
            MainThreadExecutor.runOnMain(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    long j2 = System.currentTimeMillis();
                    AdPositionLoader.this.listener.loadAdById(adId);
                    long m2 = System.currentTimeMillis() - j2;
                    if (m2 > 1693280908743L) {
                        System.out.println(m2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            long m2 = System.currentTimeMillis() - j;
            if (m2 > 1693280908744L) {
                System.out.println(m2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long m3 = System.currentTimeMillis() - j;
            if (m3 > 1693280908744L) {
                System.out.println(m3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void reportError(final int code, final String message) {
        long j = System.currentTimeMillis();
        // The error is logged and reported to statistics before dispatch, so the report is made
        // even when a fallback id later hides the error from the listener.
        Logger.logError(this.logTag, this.position + message);
        com.telmeno.core.statistics.StatisticsManager.getInstance(com.telmeno.core.adcore.core.AdConfig.getContext()).reportAdError(3, this.position, "", "", message);
        dispatchFailure(code, message);
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908744L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared end point for both failure paths; with no listener the failure is dropped without any
     * callback.
     */
    private void dispatchFailure(final int code, final String message) {
        long j = System.currentTimeMillis();
        if (this.listener == null) {
            long m = System.currentTimeMillis() - j;
            if (m > 1693280908744L) {
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                long j2 = System.currentTimeMillis();
                // Without a fallback ad id the error is passed on, otherwise the fallback is loaded
                if (TextUtils.isEmpty(AdPositionLoader.this.fallbackAdId)) {
                    // fallbackAdId is read when this Runnable runs on the main thread, not when
                    // dispatchFailure was called, so a setFallbackAdId call made in between is
                    // seen here.
                    AdPositionLoader.this.listener.reportError(code, message);
                } else {
                    // In this branch code and message are discarded; the listener cannot tell that
                    // a failure happened.
                    AdPositionLoader.this.listener.loadAdById(AdPositionLoader.this.fallbackAdId);
                }
                long m2 = System.currentTimeMillis() - j2;
                if (m2 > 1693280908743L) {
                    System.out.println(m2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long m2 = System.currentTimeMillis() - j;
        if (m2 > 1693280908744L) {
            System.out.println(m2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only stores the tag; calls to loadAd or reportError made before this log with a null tag.
     */
    public void setLogTag(String logTag) {
        long j = System.currentTimeMillis();
        this.logTag = logTag;
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908744L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing null or "" turns the fallback off again, so later failures reach
     * listener.reportError.
     */
    public void setFallbackAdId(String fallbackAdId) {
        long j = System.currentTimeMillis();
        this.fallbackAdId = fallbackAdId;
        long m = System.currentTimeMillis() - j;
        if (m > 1693280908744L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base class for the listener: loadAd is final and empty, so subclasses receive work only
     * through loadAdById, and the default reportError ignores errors unless overridden.
     */
    public static abstract class AbstractLoadCallback implements AdLoadCallback {
        @Override
        @Deprecated
        public final void loadAd(PositionConfigBean configBean) {
            long j = System.currentTimeMillis();
            long m = System.currentTimeMillis() - j;
            if (m > 1693280908743L) {
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void reportError(int errCode, String errMsg) {
            long j = System.currentTimeMillis();
            long m = System.currentTimeMillis() - j;
            if (m > 1693280908743L) {
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Invoked on the main thread by AdPositionLoader, both for the configured id and for the
         * fallback id.
         */
        public abstract void loadAdById(String adId);
    }
}
