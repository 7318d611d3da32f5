/*
 * Forwards each call to Logger at info, debug or error level; the tagless forms pass a null tag,
 * and several names reach the same level (debugLog as debug, log and logMessage as info).
 */
package com.syvetor.basis.utils;

import unnamed.Logger;

/** The basis module's name for {@link Logger}. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void info(String tag, String msg) {
        Logger.logInfo(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger.logDebug(tag, msg);
    }

    public static void debug(String msg) {
        Logger.logDebug(null, msg);
    }

    public static void debugLog(String tag, String msg) {
        Logger.logDebug(tag, msg);
    }

    /**
     * Logs at info level, although its form matches debug(tag, msg).
     */
    public static void log(String tag, String msg) {
        Logger.logInfo(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.logError(tag, msg);
    }

    public static void logMessage(String msg) {
        Logger.logInfo(null, msg);
    }
}
