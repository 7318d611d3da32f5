/*
 * Maps a gameplay type of 0, 1 or 2 to an event code and sends it as a single JSON property
 * through the Sensors Data SDK. Any other type sends nothing. trackEvent also logs the formatted
 * payload, but only in debug builds.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    /**
     * 根据type发送对应的埋点
     */
    public static void trackByType(int type) {
        // Starts empty so that an unmatched type fails the isEmpty check below and no event is
        // sent.
        String eventCode = "";
        switch (type) {
            case 0:
                eventCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                eventCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        if (!TextUtils.isEmpty(eventCode)) {
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
                // If put throws JSONException, the event is dropped without any log.
                trackEvent(object);
            } catch (JSONException ignored) {
            }
        }
    }

    private static void trackEvent(JSONObject eventObj) {
        String trackName = StringDecoder.decode(new byte[]{}, new byte[]{});
        SensorsDataAPI.sharedInstance().track(trackName, eventObj);
        // Formatting the JSON costs work, so it is done only in debug builds.
        if (DebugUtils.isDebug()) {
            LogUtils.debugLog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(eventObj.toString()));
        }
    }
}
