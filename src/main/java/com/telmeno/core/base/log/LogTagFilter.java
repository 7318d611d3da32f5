/*
 * Keeps the set of quiet log tags for the whole process. Every access is synchronized on the
 * single instance, so tags can be set and checked from any thread.
 */
package com.telmeno.core.base.log;

import java.util.HashSet;
import java.util.Set;

/** Log tags that are kept quiet. */
public final class LogTagFilter {
    private static final LogTagFilter INSTANCE = new LogTagFilter();
    private final Set<String> filtered = new HashSet<>();

    private LogTagFilter() {
    }

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    /**
     * Adding a tag that is already present changes nothing.
     */
    public synchronized void filter(String tag) {
        filtered.add(tag);
    }

    public synchronized void setFiltered(String tag, boolean quiet) {
        if (quiet) {
            filtered.add(tag);
        } else {
            filtered.remove(tag);
        }
    }

    /**
     * A tag that was never set is not filtered, so its logs print by default.
     */
    public synchronized boolean isFiltered(String tag) {
        return filtered.contains(tag);
    }
}
