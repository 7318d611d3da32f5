package com.telmeno.core.sensorsdata;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** JSON helpers of the statistics. */
public final class JsonObjectUtils {
    private JsonObjectUtils() {
    }

    /** Copies every key of {@code source} into {@code dest}, replacing what dest had under it. */
    public static void merge(JSONObject source, JSONObject dest) {
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                dest.put(key, source.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
