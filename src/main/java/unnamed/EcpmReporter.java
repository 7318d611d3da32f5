package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * One ROI reporter of {@link AdTrackerHub}: it turns a loaded ad (or a periodic request) into a value of
 * the device-activate report. The reporters were written under three sets of names (onLoad / loadEcpm /
 * recordAd, onRequest / release / refresh, getSourceId / getType / getPriority); each set hands on to the
 * next, so the hub reaches every reporter whichever set it implements.
 */
public interface EcpmReporter {

    default void onLoad(AdLoader adLoader, EcpmCallback callback) {
        loadEcpm(adLoader, callback);
    }

    default void loadEcpm(AdLoader adLoader, EcpmCallback callback) {
        recordAd(adLoader, callback);
    }

    default void recordAd(AdLoader adLoader, EcpmCallback callback) {
    }

    default void onRequest(EcpmCallback callback) {
        release(callback);
    }

    default void release(EcpmCallback callback) {
        refresh(callback);
    }

    default void refresh(EcpmCallback callback) {
    }

    /** The type the value is reported under. */
    default int getSourceId() {
        return getType();
    }

    default int getType() {
        return getPriority();
    }

    default int getPriority() {
        return 0;
    }

    /** Receives the value to report; fillEcpm and onArpuChanged are its other names. */
    interface EcpmCallback {
        void onResult(String value);

        default void fillEcpm(String value) {
            onResult(value);
        }

        default void onArpuChanged(String value) {
            onResult(value);
        }
    }
}
