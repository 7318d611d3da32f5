/*
 * Turns each CSJ app-download callback into one debug log line made of the loader's position id,
 * the state and the app name. It only logs. It keeps no progress between callbacks and holds
 * nothing but the loader it was built with, which may be null.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * Download listener of a CSJ app-download ad: logs each download state of the ad of its loader.
 */
public class AdDownloadListener implements TTAppDownloadListener {
    private static final String TAG = "AdDownloadListener";
    private final AdLoader adLoader;

    public AdDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    private void log(String state, String appName) {
        // With a null loader the position id part is empty, so the line starts with a space.
        Logger.logDebug(TAG, (adLoader == null ? "" : adLoader.getPositionId()) + " " + state + " " + appName);
    }

    @Override
    public void onIdle() {
        // onIdle has no app name, so the log line ends with an empty name.
        log("idle", "");
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress is shown as current bytes over total bytes: a 2048-byte file with 512 bytes
        // received logs "downloading 512/2048".
        log("downloading " + currBytes + "/" + totalBytes, appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        log("paused " + currBytes + "/" + totalBytes, appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        log("failed", appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        log("finished", appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        log("installed", appName);
    }
}
