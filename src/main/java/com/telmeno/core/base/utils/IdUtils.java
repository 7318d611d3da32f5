package com.telmeno.core.base.utils;

import java.util.UUID;

/** New unique ids (statistics sessions and batches). */
public final class IdUtils {
    private IdUtils() {
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
