/*
 * Forwards statistics events to the host's IThirdPartyStatistics implementation, which is built by
 * reflection from the class set in AdConfig's params. The one process-wide instance keeps the
 * built object. execUpload looks up the implementation on every call and drops the event without a
 * word when none can be built. resolve is synchronized, so concurrent first uploads build only one
 * object.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/** Hands events to the host app's own statistics: the IThirdPartyStatistics class it gave the ad core's params. */
public final class ThirdPartyStatistics {
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();
    private IThirdPartyStatistics statistics;

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String statisticKey, JSONObject params) {
        IThirdPartyStatistics target = resolve();
        if (target != null) {
            target.execUpload(context, statisticKey, params);
        }
    }

    private synchronized IThirdPartyStatistics resolve() {
        Class<? extends IThirdPartyStatistics> type = AdConfig.getParams().getThirdPartyStatisticsClass();
        if (statistics == null && type != null) {
            try {
                // This needs a no-argument constructor that can be reached from here. If building
                // fails, the stack trace is printed and the field stays null, so the next upload
                // tries again.
                statistics = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        return statistics;
    }
}
