/*
 * Turns device-id lookup outcomes into events sent through AdSdk.report. reportSession sends only
 * a duration under a fixed name, and reportResult logs all its arguments but sends only the
 * success flag. Both go through reportDuration or reportFlag, which build a two-field JSONObject
 * holding a name and a value and pass it to AdSdk.report under a fixed event name.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {
    /**
     * success and source are accepted but not used; only duration is sent.
     */
    public static void reportSession(boolean success, long duration, int source) {
        long currentTimeMillis = System.currentTimeMillis();
        reportDuration(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * source and duration reach only the log; the report carries just the success flag.
     */
    public static void reportResult(boolean success, int source, long duration) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + success + StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        reportFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns one label for source 1 and the other for any other value, including 0 and -1.
     */
    public static String describeSource(int source) {
        long currentTimeMillis = System.currentTimeMillis();
        String label = source == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public static void reportDuration(String name, long value) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.telmeno.core.adcore.core.AdSdk.report(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportFlag(String name, boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.telmeno.core.adcore.core.AdSdk.report(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
