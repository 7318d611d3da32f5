package unnamed;

import android.content.Intent;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/** Puts an action's data on the Intent of the page it opens. */
public final class JsonRouter {
    private JsonRouter() {
    }

    /** The whole data object, as JSON text. */
    public static void putPayloadExtra(Intent intent, JSONObject data) {
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data.toString());
    }

    public static void putStringExtras(Intent intent, String key, String value) {
        intent.putExtra(key, value);
    }
}
