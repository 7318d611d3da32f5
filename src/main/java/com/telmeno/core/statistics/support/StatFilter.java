package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/** Decides which statistics events are not uploaded: true drops the event. */
public interface StatFilter {
    boolean accept(String eventType, JSONObject payload);

    default boolean isFiltered(String eventType, JSONObject payload) {
        return accept(eventType, payload);
    }
}
