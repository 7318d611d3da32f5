/*
 * Exercises the app's key/value stores. It covers round trips through MMKV and a SharedPreferences
 * wrapper, a JSON-described cache that falls back to preferences when MMKV has no real value, and
 * a set-backed store that counts which items it has not seen. Each test uses its own keys or
 * preference file ("kv_test").
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.basis.utils.ActivityHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/** The key/value stores over MMKV and SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {

    @Test
    public void valuesComeBackFromMmkvAndPrefs() {
        MmkvStore.saveDeviceId("dev-1");
        assertEquals("dev-1", MmkvStore.getDeviceId());

        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication(), "kv_test");
        prefs.putString("name", "quiz");
        prefs.putLong("count", 7L);
        assertEquals("quiz", prefs.getString("name"));
        assertEquals(7L, prefs.getLong("count"));
        assertTrue(prefs.remove("name"));
        // After remove, a missing string reads back as "" rather than null. getBooleanWithDefault
        // returns the supplied default for a key that was never written.
        assertEquals("", prefs.getString("name"));
        assertTrue(prefs.getBooleanWithDefault("absent", true));
    }

    @Test
    public void jsonCacheFallsBackToPrefsWhenMmkvHoldsOnlyTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // every hidden JSON key is "", so one field names both the id and the default value
        JSONObject request = new JSONObject().put("", "greeting");
        // The value is written only through ActivityHelper's preferences. The first getValue can
        // therefore find it only by falling back to them, and after putValue succeeds the same
        // value must still come back.
        ActivityHelper.getInstance(app).putString("greeting", "hello").commit();
        assertEquals("hello", JsonMmkvCache.getValue(request));
        assertTrue(JsonMmkvCache.putValue(request));
        assertEquals("hello", JsonMmkvCache.getValue(request));
    }

    @Test
    public void stateStoreCountsOnlyUnseenItems() {
        StateStoreImpl store = StateStoreImpl.getInstance();
        store.addItem("a");
        assertTrue(store.containsItem("a"));
        assertFalse(store.containsItem("b"));
        // Of "a" and "b", only "b" was never added, so countNewItems returns 1.
        assertEquals(1, store.countNewItems(new HashSet<>(Arrays.asList("a", "b"))));
    }
}
