/*
 * Provides static helpers for the stats pipeline. They build the upload JSON for a batch of cached
 * stats, read stat ids back out of a response, start background handler threads, and create new
 * Stat records. buildStatsJson and parseStatIds return null rather than an empty or partial value
 * when the input does not yield the expected array. logDebug ignores its message.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.telmeno.core.base.utils.IdUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {
    /**
     * Returns null when the items array was not added, which happens when any item throws
     * JSONException. One malformed content string therefore discards the whole batch. An empty
     * batch still returns an object with an empty array.
     */
    public static JSONObject buildStatsJson(List<Stat> batch, long batchTime) {
        long startTime = System.currentTimeMillis();

        JSONObject result = new JSONObject();
        JSONArray items = new JSONArray();

        try {
            // Read once per call, so every item shares the same reference time and the same new
            // batch id.
            long nowTime = TimeUtils.currentTime();
            String batchId = IdUtils.newId();

            for (Stat s : batch) {
                JSONObject itemObj = new JSONObject();
                itemObj.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), s.eventName);
                itemObj.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), s.sessionId);

                // An empty content string, which createStat stores for null params, becomes an
                // empty object instead of a parse error.
                JSONObject contentObj = TextUtils.isEmpty(s.content)
                        ? new JSONObject()
                        : new JSONObject(s.content);

                contentObj.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), batchId);
                contentObj.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), batchTime);
                contentObj.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), s.sessionId);

                itemObj.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), contentObj);
                // Age of the stat at upload time: cached at 1000 and built at 4000 gives 3000, in
                // whatever unit TimeUtils uses.
                itemObj.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), nowTime - s.statCacheTime);

                items.put(itemObj);
            }

            result.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), items);
        } catch (JSONException e) {
            logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + e);
        }

        boolean success = result.has(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909416L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }

        return success ? result : null;
    }

    /**
     * A null response, a missing array and an empty array all return null rather than an empty
     * list, so callers must check for null.
     */
    public static List<String> parseStatIds(JSONObject response) {
        long startTime = System.currentTimeMillis();

        if (response == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909416L) {
                System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        JSONArray arr = response.optJSONArray(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        if (arr == null || arr.length() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909416L) {
                System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        List<String> ids = new ArrayList<>(arr.length());
        for (int i = 0; i < arr.length(); i++) {
            // Takes one id from each array element, in array order.
            ids.add(arr.optJSONObject(i).optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909416L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }

        return ids;
    }

    public static Handler createHandler(String name) {
        long startTime = System.currentTimeMillis();

        // A null callback means messages go to the Handler's own handleMessage.
        Handler result = createHandler(name, (Handler.Callback) null);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909416L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Starts a new HandlerThread on every call and never quits it; getLooper blocks until that
     * thread's looper exists.
     */
    public static Handler createHandler(String name, Handler.Callback callback) {
        long startTime = System.currentTimeMillis();

        HandlerThread thread = new HandlerThread(name);
        thread.start();

        Handler result = new Handler(thread.getLooper(), callback);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909416L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Each stat gets a fresh id as its sessionId, so no two stats share one.
     */
    public static Stat createStat(String event, JSONObject params) {
        long startTime = System.currentTimeMillis();

        Stat stat = new Stat();
        stat.sessionId = IdUtils.newId();
        stat.eventName = event;
        // Null params become an empty string rather than the text "null", and buildStatsJson turns
        // that back into an empty object.
        stat.content = params == null ? "" : params.toString();
        stat.statCacheTime = TimeUtils.currentTime();
        // Both upload flags start false for a newly created stat.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909416L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }

        return stat;
    }

    public static void logDebug(String message) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909416L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
