/*
 * Reads, writes and removes string values in a named MMKV store, taking the key suffix and the
 * values from a JSONObject. Reads fall back to a second store reached through ActivityHelper when
 * MMKV yields the default.
 */
package unnamed;

import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AppContext;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class JsonMmkvCache {
    private static final String cacheName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});

    /**
     * If MMKV is unavailable or returns exactly the default, the same prefixed key is looked up
     * through ActivityHelper. A value actually stored in MMKV that equals the default also
     * triggers that lookup.
     */
    public static String getValue(JSONObject jsonObject) {
        String mmkId = jsonObject.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        String defaultValue = jsonObject.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), "");
        String value = "";
        MMKV mmkv = MmkvHelper.getInstance().getMmkv(cacheName);
        if (mmkv != null) {
            value = mmkv.decodeString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + mmkId, defaultValue);
        }
        if (defaultValue.equals(value)) {
            value = ActivityHelper.get(AppContext.get()).getString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + mmkId, defaultValue);
        }
        return value;
    }

    /**
     * Returns MMKV's encode result, or false when the store could not be obtained. A missing id or
     * value field becomes an empty string through optString.
     */
    public static boolean putValue(JSONObject jsonObject) {
        String mmkId = jsonObject.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        String mmkValue = jsonObject.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvHelper.getInstance().getMmkv(cacheName);
        if (mmkv != null) {
            return mmkv.encode(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + mmkId, mmkValue);
        }
        return false;
    }

    public static void removeValue(JSONObject jsonObject) {
        String mmId = jsonObject.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvHelper.getInstance().getMmkv(cacheName);
        if (mmkv != null) {
            mmkv.remove(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + mmId);
        }
    }
}
