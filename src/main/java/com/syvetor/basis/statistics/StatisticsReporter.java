/*
 * Sends the permission statement screen's events to analytics. Each public method passes its event
 * name to track, and result methods pass their granted or closed flag too; track puts both into a
 * properties object and sends it.
 */
package com.syvetor.basis.statistics;

import com.syvetor.basis.utils.AnalyticsUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/** The events of the permission statement screen, sent to the analytics SDK. */
public final class StatisticsReporter {
    private StatisticsReporter() {
    }

    public static void trackStoragePermissionShown() {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static void trackPhoneStatePermissionShown() {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static void trackStoragePermissionResult(boolean granted) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), granted);
    }

    public static void trackPhoneStatePermissionResult(boolean granted) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), granted);
    }

    public static void trackPermissionPageClosed(boolean closed) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
    }

    /**
     * The event name is also put into the properties. The flag is added only when it is non-null,
     * so the shown events carry no result entry.
     */
    private static void track(String event, Boolean result) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            if (result != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            }
        } catch (JSONException e) {
            // If building the properties fails, the event is dropped rather than sent with partial
            // properties.
            return;
        }
        AnalyticsUtils.track(event, properties);
    }
}
