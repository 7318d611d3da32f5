/*
 * Wraps one private SharedPreferences file, opened by name in the constructor, with typed get and
 * put calls. Each put or remove builds an editor, changes one key and calls commit, so the write
 * completes synchronously on the caller's thread before the method returns. Getters return fixed
 * defaults for absent keys: an empty string, false, 0 or 0.0f. getBooleanWithDefault is the
 * exception and takes the caller's default. Reading a key through a getter of a different type
 * than it was stored with throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

public class PreferenceStore {


    /**
     * Assigned only in the constructor; every method reads and writes through it.
     */
    private SharedPreferences prefs;

    public PreferenceStore(Context context, String prefsKey) {
        // MODE_PRIVATE restricts the file to this app. Instances built with the same prefsKey
        // share one underlying preferences object, so a write through one is visible through the
        // other.
        prefs = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit blocks until the change is persisted, and its success flag is discarded here;
        // only remove returns it.
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getString(String key) {
        long startTime = System.currentTimeMillis();
        // A missing key and a stored empty string both come back as "", so use contains to tell
        // them apart.
        String result = prefs.getString(key, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putBoolean(String key, boolean value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean getBoolean(String key) {
        long startTime = System.currentTimeMillis();
        // A missing key reads as false. Use getBooleanWithDefault when absence should mean true.
        boolean result = prefs.getBoolean(key, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Same lookup as getBoolean, but the caller chooses the value returned for a missing key.
     */
    public boolean getBooleanWithDefault(String key, boolean defVal) {
        long startTime = System.currentTimeMillis();
        boolean result = prefs.getBoolean(key, defVal);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean remove(String key) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // The result reports whether the write committed, not whether the key existed beforehand.
        boolean committed = editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return committed;
    }

    public boolean contains(String key) {
        long startTime = System.currentTimeMillis();
        // True for a key of any stored type. It is the only way here to tell a stored 0, false or
        // "" from an absent key.
        boolean result = prefs.contains(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putInt(String key, int value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getInt(String key) {
        long startTime = System.currentTimeMillis();
        // A missing key reads as 0, which cannot be told apart from a stored 0 without contains.
        int result = prefs.getInt(key, 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putFloat(String key, float value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String key) {
        long startTime = System.currentTimeMillis();
        // A missing key reads as 0.0f.
        float result = prefs.getFloat(key, 0.0f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putLong(String key, long value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(String key) {
        long startTime = System.currentTimeMillis();
        // The int literal 0 widens to long as the default, and stored values keep their full
        // 64-bit range.
        long result = prefs.getLong(key, 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
